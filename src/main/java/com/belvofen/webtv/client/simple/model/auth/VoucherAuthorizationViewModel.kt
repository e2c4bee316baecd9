/*
 * Runs a voucher login: logIn asks the auth repository for a token, stores it as the Account on
 * success, and hands failures to the handler set by onError, while isLoading reports progress.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class VoucherAuthorizationViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Does nothing until onError is called, so errors that come earlier are dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * New subscribers get the current value, which is false at the start, and a repeated equal
     * value is not emitted again.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    private val repository = AuthRepository.getInstance(app)

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun logIn(voucher: String) {
        // Disposes any login still pending, so only the latest voucher's result is handled.
        disposables.clear()
        isLoadingSubject.onNext(true)
        // Every em dash is stripped before sending, e.g. "AB—CD" becomes "ABCD".
        disposables += repository.logInWithVoucher(voucher.replace("—", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { token ->
                            Account.set(getApplication(), Account(token))
                        },
                        onError = {
                            isLoadingSubject.onNext(false)
                            errorHandler(it)
                        }
                )
    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
