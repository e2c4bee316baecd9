/*
 * Runs the email one-time-code login screen. Two BehaviorSubjects carry user requests into the
 * merged state stream built in onCreateState: logIn checks a code, and resend asks for a new one.
 * Each subject is seeded with Unit, which the stream filters out, so nothing runs until a typed
 * request arrives. A resend adds one to the attempt counter, saves it for that email, requests a
 * new code and starts a 30-second CountDownTimer that feeds countdown and otpExpired. A code login
 * emits loading and then authenticated states, and clears the stored attempts for the email on
 * each one.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class EmailCodeAuthorizationViewModel(app: Application) : StateViewModel(app) {

    /**
     * Kept so that a restarted timer or onCleared can cancel the countdown that is running.
     */
    private var timer: CountDownTimer? = null

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so resetState overwrites
     * it with Unit to stop an old request from running again.
     */
    private val loginOTPCodeSubject = BehaviorSubject.createDefault<Any>(Unit)
    private val emailSubject = BehaviorSubject.createDefault<Any>(Unit)

    private val authRepository = AuthRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    private val _otpExpired = MutableLiveData(false)
    val otpExpired: LiveData<Boolean> = _otpExpired

    private val _prefsToBeCleared = MutableLiveData(false)
    val prefsToBeCleared: LiveData<Boolean> = _prefsToBeCleared

    private val _token = MutableLiveData("")
    val token: LiveData<String> = _token

    private val _timePassed = MutableLiveData(0L)
    val timePassed: LiveData<Long> = _timePassed

    /**
     * Starts at 30 to match the 30000 ms window that resend passes to startTimer, counted in whole
     * seconds.
     */
    private val _countdown = MutableLiveData(30)
    val countdown: LiveData<Int> = _countdown

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    /**
     * postValue can be called from any thread; the value reaches observers later, on the main
     * thread.
     */
    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    fun setToken(token: String) {
        _token.postValue(token)
    }

    fun setTime(time: Long) {
        _timePassed.postValue(time)
    }

    /**
     * ContentState is emitted first. After that come the results of requests. switchMap drops the
     * pending result of an earlier request of the same kind when a newer one arrives.
     * onErrorReturn turns any error into one ErrorState, and then the stream ends.
     */
    override fun onCreateState(): Observable<State> = Observable.merge(
        Observable.just(ContentState()),

        loginOTPCodeSubject.filter { it is LoginOTP }.cast(LoginOTP::class.java).switchMap { loginOTP ->
            Observable.merge(
                Observable.just(LoadingState()),


                authRepository.logInWithOTPCode(loginOTP.token, loginOTP.code)
                    .map { AuthenticatedState(it) }
                    .toObservable()
            )
                .doOnNext {
                    // here we clear attempts number on every state of the OTP code login
                    preferencesRepository.clearNumberOfOTPAttempts(loginOTP.email)
                }
        },

        emailSubject.filter { it is LoginEmail }.cast(LoginEmail::class.java).switchMap { loginEmail ->

            resendAttemptsNumber.value?.let {
                // For example, a stored count of 2 becomes 3, both in LiveData and in preferences
                // for this email.
                _resendAttemptsNumber.postValue(it + 1)

                // here we save attempts number upon every resending of OTP code
                preferencesRepository.saveNumberOfOTPAttempts(it + 1, loginEmail.email)
            }

            // ContentState is emitted at once and ProceedingState when the new access token
            // arrives. doOnNext therefore starts the timer on ContentState and restarts it from 30
            // s on ProceedingState. Switching to the main thread gives the CountDownTimer a Looper
            // thread to run on.
            Observable.merge(
                authRepository.loginWithEmail(loginEmail.email)
                    .map { ProceedingState(it.accessToken) }
                    .toObservable(),
                Observable.just(ContentState())
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { startTimer(30000L) }

        }
    )
        .onErrorReturn { ErrorState(it) }
        .subscribeOn(Schedulers.io())

    /**
     * Replaces both replayed requests with Unit, so a new subscription does not repeat the last
     * login or resend.
     */
    override fun resetState() {
        loginOTPCodeSubject.onNext(Unit)
        emailSubject.onNext(Unit)

        super.resetState()
    }

    fun logIn(code: String, token: String, email: String) {
        loginOTPCodeSubject.onNext(LoginOTP(code, token, email))
    }

    fun resend(email: String) {
        emailSubject.onNext(LoginEmail(email))
    }

    /**
     * Sets OTPExpired to true when timer ends
     *
     * @param timeCount - timer running time
     */
    fun startTimer(timeCount: Long) {
        // Without this cancel, the old timer would keep ticking and could mark the newly sent code
        // as expired.
        timer?.cancel()
        _otpExpired.postValue(false)

        timer = object : CountDownTimer(timeCount,
            1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 29400 ms left gives 29.
                val count = ((millisUntilFinished / 1000).toInt())
                _countdown.postValue(count)
            }

            override fun onFinish() {
                _otpExpired.postValue(true)
            }
        }
        timer?.start()
    }

    /**
     * Cancelling here stops ticks and expiry posts after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        timer = null
    }

    /**
     * The fields are in the order code, token, email, which is the same order logIn passes its
     * arguments.
     */
    private class LoginOTP(val code: String, val token: String, val email: String)

    private class LoginEmail(val email: String)

    class ContentState : State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class AuthenticatedState(val token: AuthToken) : State
    class ProceedingState(
        val token: String
    ) : State
}
