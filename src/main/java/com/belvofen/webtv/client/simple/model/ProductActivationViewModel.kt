/*
 * Activates a product by code for the current service provider and reports the outcome through
 * handlers registered beforehand. activate takes the first provider the repository emits, runs the
 * activation, and then passes that provider on. On the main thread it clears the loading flag
 * before calling the success or error handler.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class ProductActivationViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = CustomerRepository.getInstance(app)

    private val isLoading = BehaviorSubject.createDefault(false)
    fun isLoading() = isLoading

    private val disposables = CompositeDisposable()

    /**
     * Both handlers default to no-ops, so a result that arrives before onError or onActivated is
     * called is dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private var productActivatedHandler: (ServiceProvider) -> Unit = {}
    fun onActivated(productActivatedHandler: (ServiceProvider) -> Unit) {
        this.productActivatedHandler = productActivatedHandler
    }

    fun activate(code: String) {
        isLoading.onNext(true)
        // Clearing first drops any activation still in flight, so only the latest code's result
        // reaches the handlers.
        disposables.clear()
        // If the activation fails, the provider is never passed on and the error handler runs
        // instead.
        disposables += repository.serviceProvider
            .firstElement()
            .flatMapSingle { serviceProvider ->
                repository.activateProduct(code)
                    .andThen(Single.just(serviceProvider))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoading().onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    isLoading().onNext(false)
                    productActivatedHandler(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
