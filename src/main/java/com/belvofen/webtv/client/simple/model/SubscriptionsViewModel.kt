/*
 * Loads the customer's active and expired subscriptions plus the config, at construction and again
 * on each onRefresh. The three repository streams are combined and switched to the main thread,
 * then fanned out into the two lists, a voucher flag and a loading flag. Failures clear the
 * loading flag and go to the handler set through onError.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SubscriptionsViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    private val repository = CustomerRepository.getInstance(app)

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val activeSubscriptionsSubject = BehaviorSubject.create<List<Subscription>>()
    private val expiredSubscriptionsSubject = BehaviorSubject.create<List<Subscription>>()

    /**
     * This is a no-op until onError is called, so errors delivered before then are dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}

    val activeSubscriptions = activeSubscriptionsSubject.distinctUntilChanged()
    val expiredSubscriptions = expiredSubscriptionsSubject.distinctUntilChanged()
    /**
     * Debounce passes a value only after 200 ms without a newer one, so a load that finishes
     * within 200 ms reaches observers only as false.
     */
    val isLoading = isLoadingSubject.distinctUntilChanged()
        .debounce(200, TimeUnit.MILLISECONDS)

    val voucherEnabled = MutableLiveData(false)

    init {
        onRefresh()
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        // Calling clear rather than dispose cancels the previous load while leaving the composite
        // usable for the new one.
        disposables.clear()
        // Nothing is published until all three sources have emitted at least once.
        disposables += Observables
            .combineLatest(
                repository.getActiveSubscriptions(),
                repository.expiredSubscriptions,
                repository.getConfig()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    activeSubscriptionsSubject.onNext(it.first)
                    expiredSubscriptionsSubject.onNext(it.second)
                    voucherEnabled.postValue(it.third.voucher.isEnabled)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
