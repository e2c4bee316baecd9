/*
 * Drives email sign-in as a stream of states that starts with ContentState. logIn pushes the
 * address into a subject. Each request increments and stores the attempt count and emits
 * LoadingState. It then emits ProceedingState with the access token, the address and the start
 * time. Errors become ErrorState, and resetState puts Unit back into the subject.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class EmailAuthorizationViewModel(app: Application): StateViewModel(app) {

    /**
     * Holds Unit or a LoginEmail. A new subscriber gets the latest value replayed, and the filter
     * in onCreateState drops Unit.
     */
    private val emailSubject: BehaviorSubject<Any> = BehaviorSubject.createDefault(Unit)
    private val authRepository = AuthRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * postValue applies the new count later on the main thread, not at once.
     */
    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber
    fun setResendAttemptsNumber(attempts: Int){
        _resendAttemptsNumber.postValue(attempts)
    }

    private val _email = MutableLiveData("")
    val email: LiveData<String> = _email
    fun setEmail(email: String) {
        _email.postValue(email)
    }


    override fun onCreateState(): Observable<State> {
        val contentState = Observable.just(ContentState() as State)
        val loadingState  = emailSubject
            .filter { it is LoginEmail }
            .cast(LoginEmail::class.java)
            .switchMap { loginEmail ->
                resendAttemptsNumber.value?.let { numberAttempts ->
                    _resendAttemptsNumber.postValue(numberAttempts + 1)
                    // This is skipped when the counter has no value; with a count of 2, the value
                    // 3 is posted and saved with this address.
                    preferencesRepository.saveNumberOfOTPAttempts(numberAttempts + 1, loginEmail.email)
                }
                // Taken when the request starts, not when the token arrives.
                val time = System.currentTimeMillis()
                Observable.merge(
                    Observable.just(LoadingState() as State),
                    authRepository.loginWithEmail(loginEmail.email)
                        .map { ProceedingState(it.accessToken, loginEmail.email, time) }
                        .toObservable()
                )
            }

        // An error ends the stream with one ErrorState.
        return Observable.merge(contentState, loadingState)
            .onErrorReturn { ErrorState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun logIn(email: String) {
        emailSubject.onNext(LoginEmail(email))
    }

    override fun resetState() {
        // Pushed before super.resetState, so a new subscriber gets Unit and not the last login
        // replayed.
        emailSubject.onNext(Unit)
        super.resetState()
    }

    class ContentState : State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class ProceedingState(
        val token: String,
        val email: String,
        val time: Long,
    ) : State

    /**
     * Wraps the address so it can be told apart from the Unit placeholder.
     */
    private class LoginEmail(val email: String)
}
