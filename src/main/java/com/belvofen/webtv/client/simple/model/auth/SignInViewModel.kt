/*
 * Loads the list of available sign-in methods and exposes the loading state, the methods and any
 * errors to the UI. onRefresh() flags loading, cancels the prior request and subscribes to
 * AuthRepository. Each emission clears loading and publishes the methods, while a final error
 * clears loading and goes to errorSubject. isLoading and authMethods are delivered on the main
 * thread, and so are errors once setErrorHandler() has been called.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SignInViewModel(app : Application) : AndroidViewModel(app) {

    private val isLoadingSubject = BehaviorSubject.createDefault(false)

    private val authMethodsSubject = BehaviorSubject.create<List<AuthMethod>>()
    /**
     * A PublishSubject keeps no value, so errors emitted before setErrorHandler() subscribes never
     * reach the handler.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    private val authRepository = AuthRepository.getInstance(app)
    private var errorDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val isLoadingDisposables = CompositeDisposable()

    val isLoading = isLoadingSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    val authMethods = authMethodsSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    fun setErrorHandler(onError: (Throwable) -> Unit) {
        // Only the newest handler stays subscribed.
        errorDisposable?.dispose()
        errorDisposable = errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onError(it) }
    }

    fun onLoadingChange(onChange: (Boolean) -> Unit) {
        // Each call adds one more subscription, and onCleared() releases them all together.
        isLoading.subscribe { onChange(it) }.also { isLoadingDisposables += it }
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        disposables.clear()
        // While the predicate is true, up to ten resubscriptions happen, so the request runs at
        // most eleven times before the error reaches onError.
        authRepository.getAuthMethods()
            // Retry only while the failure is a certificate validation error
            .retry(10) { it.isCertificateNotValidError() }
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorSubject.onNext(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    authMethodsSubject.onNext(it)
                }
            )
            .also { disposables += it }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        isLoadingDisposables.clear()
        errorDisposable?.dispose()
        errorDisposable = null
    }
}
