/*
 * Loads the account screen's subscriptions, customer, service provider, QR sign-in flag and
 * voucher setting as one Data value, and drives a shared Loading/Content/Error state. refresh runs
 * from init and again on demand, each time replacing its previous subscription; logOut uses the
 * same state LiveData.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class AccountDetailsViewModel(app: Application) : AndroidViewModel(app) {

    data class Data(
        val subscriptions: List<Subscription>,
        val customer: Customer,
        val serviceProvider: ServiceProvider,
        val hasQrAuthMethod: Boolean,
        val isVoucherActivationAllowed: Boolean,
    )

    sealed class State {
        object Loading : State()

        object Content : State()

        data class Error(val error: Throwable) : State()
    }

    private val authRepository: AuthRepository = AuthRepository.getInstance(app)
    private val customerRepository: CustomerRepository = CustomerRepository.getInstance(app)
    private val repository: AuthRepository = AuthRepository.getInstance(app)

    /**
     * Starts as Loading, so observers see loading until the first combined snapshot or error
     * arrives.
     */
    val state = MutableLiveData<State>(State.Loading)

    private var logOutDisposable: Disposable? = null

    /**
     * onErrorComplete turns a failed log-out into completion, so Content is posted whether or not
     * the log-out succeeded.
     */
    fun logOut() {
        state.postValue(State.Loading)
        logOutDisposable?.dispose()
        logOutDisposable = repository.logOut()
            .onErrorComplete()
            .subscribe {
                state.postValue(State.Content)
            }
    }


    private var disposable: Disposable? = null

    val data = MutableLiveData<Data>()
    val customer = MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer>()

    /**
     * Kept below the disposable and data declarations because Kotlin runs initializers in textual
     * order, and refresh uses both fields.
     */
    init {
        refresh()
    }

    /**
     * combineLatest emits nothing until every source has emitted once, then builds a new Data on
     * each later change from any source. An error from any source ends the stream and posts Error
     * until refresh runs again.
     */
    fun refresh() {
        disposable?.dispose()
        disposable = Observables.combineLatest(
            customerRepository.activeSubscriptions,
            customerRepository.customer,
            customerRepository.serviceProvider,
            authRepository.hasQrCodeAuthMethod().toObservable(),
            customerRepository.config
        ) { subscriptions, customer, serviceProvider, hasQrAuthMethod, config ->
            Data(subscriptions, customer, serviceProvider, hasQrAuthMethod, config.voucher.isEnabled)
        }.subscribeBy(
            onNext = {
                state.postValue(State.Content)
                data.postValue(it)
            },
            onError = {
                state.postValue(State.Error(it))
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
