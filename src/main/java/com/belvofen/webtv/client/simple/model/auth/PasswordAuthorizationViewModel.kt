/*
 * Runs a username and password login through AuthRepository and reports progress and failure to
 * the UI. logIn() sets isLoading to true and cancels any earlier attempt. Then, on the main
 * thread, it either stores the result as the current Account or passes the error to the handler
 * set by onError(). Register the handler before calling logIn(), because until then errors go to
 * an empty lambda.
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

class PasswordAuthorizationViewModel(app : Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    private var errorHandler: (Throwable) -> Unit = {}

    val isLoading : Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun logIn(userName: String, password: String) {
        isLoadingSubject.onNext(true)
        // Clearing drops the earlier login subscription, so only the latest attempt can save an
        // account or report an error.
        disposables.clear()
        repository.logInWithPassword(userName, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    isLoadingSubject.onNext(false)
                    Account.set(getApplication(), Account(it))
                }
            )
            .also { disposables += it }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
