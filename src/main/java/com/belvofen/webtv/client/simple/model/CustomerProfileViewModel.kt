/*
 * Loads the customer, their active subscriptions and whether a QR code sign-in method exists, and
 * exposes them as streams plus a debounced loading flag for the profile screen. Private
 * BehaviorSubjects hold the latest values, and the public members are de-duplicated views of them.
 * onRefresh runs once from init and can run again on demand; it feeds the subjects from one
 * combined subscription. logOut only toggles the loading flag around the repository call. Failures
 * from either path go to the callback registered with onError.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class CustomerProfileViewModel(app: Application) : AndroidViewModel(app) {
    private val customerSubject = BehaviorSubject.create<Customer>()
    private val activeSubscriptionsCountSubject = BehaviorSubject.createDefault(0)
    private val activeDevicesCountSubject = BehaviorSubject.createDefault(0)
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()
    /**
     * Starts as a no-op, so any error that arrives before onError is called is dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)


    private val mHasQrAuthMethod = BehaviorSubject.createDefault(false)

    val customer: Observable<Customer> = customerSubject.distinctUntilChanged()
    val hasQrAuthMethod: LiveData<Boolean> = mHasQrAuthMethod.distinctUntilChanged().toLiveData()
    val activeSubscriptionsCount: Observable<Int> = activeSubscriptionsCountSubject.distinctUntilChanged()
    val activeDevicesCount: Observable<Int> = activeDevicesCountSubject.distinctUntilChanged()
    /**
     * Debounce emits a value only after 200 ms pass with no newer one. So a true followed by false
     * within that window emits only false, and a short load never shows as loading.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged().debounce(200, TimeUnit.MILLISECONDS)

    init {
        onRefresh()
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun logOut() {
        isLoadingSubject.onNext(true)
        disposables += authRepository.logOut()
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onComplete = {
                    isLoadingSubject.onNext(false)
                }
            )
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        // Disposes every subscription held so far, so values from an earlier refresh stop reaching
        // the subjects.
        disposables.clear()
        // combineLatest emits nothing until each of the three sources has produced a value, then
        // emits again whenever any of them does. The subscription count published is the list
        // size: three active subscriptions publish 3.
        disposables += Observables.combineLatest(
            customerRepository.getCustomer(),
            customerRepository.getActiveSubscriptions(),
            authRepository.hasQrCodeAuthMethod().toObservable()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onNext = { (customer, activeSubscriptions, hasQrMethod) ->
                isLoadingSubject.onNext(false)
                customerSubject.onNext(customer)
                activeSubscriptionsCountSubject.onNext(activeSubscriptions.size)
                mHasQrAuthMethod.onNext(hasQrMethod)
            })
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
