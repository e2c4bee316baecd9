/*
 * Turns username and password login requests into screen states: first content, then loading and
 * authenticated for each request, or an error. Requests travel through a BehaviorSubject seeded
 * with Unit, which the stream filters out.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LoginPasswordAuthorizationViewModel(app: Application) : StateViewModel(app) {

    private val loginPasswordSubject = BehaviorSubject.createDefault<Any>(Unit)
    private val authRepository = AuthRepository.getInstance(context)

    /**
     * switchMap drops the pending result of an earlier logIn when a newer one arrives. Any failure
     * becomes one ErrorState, and then the stream ends. Work is subscribed on the io scheduler,
     * and states are delivered on the main thread.
     */
    override fun onCreateState(): Observable<State> = Observable.merge(
        Observable.just(ContentState()),
        loginPasswordSubject.filter { it is LoginPassword }
            .cast(LoginPassword::class.java)
            .switchMap { loginPass ->
                Observable.merge(
                    Observable.just(LoadingState()),
                    authRepository.logInWithPassword(loginPass.login, loginPass.password)
                        .map { AuthenticatedState(it) }
                        .toObservable()
                )
            }
    )
        .onErrorReturn { ErrorState(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Overwrites the credentials the subject would replay, so a new subscription does not log in
     * again.
     */
    override fun resetState() {
        loginPasswordSubject.onNext(Unit)
        super.resetState()
    }

    fun logIn(userName: String, password: String) {
        loginPasswordSubject.onNext(LoginPassword(userName, password))
    }

    private class LoginPassword(val login: String, val password: String)

    class ContentState : State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class AuthenticatedState(val token: AuthToken) : State
}
