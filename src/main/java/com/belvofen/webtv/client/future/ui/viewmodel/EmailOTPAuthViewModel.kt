/*
 * Drives an email one-time-code sign-in screen, holding the pending token, email, resend count and
 * countdown as LiveData that the screen observes. The screen seeds email, token and attempt count
 * through the setters, then calls logIn with the entered code. resend asks for a fresh token for
 * the same email, restarts the 30-second countdown and raises the stored attempt count. A failure
 * in either call sets state to an error whose action returns it to content, and onCleared stops
 * the timer and both subscriptions.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class EmailOTPAuthViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private var timer: CountDownTimer? = null
    private var resendDisposable: Disposable? = null
    /**
     * Kept so onCleared can stop a sign-in request that is still running when the screen goes
     * away.
     */
    private var signInDisposable: Disposable? = null

    val state = MutableLiveData<ViewState>(ViewState.Content)
    val authProceedingEvent = LiveEvent<AuthToken>()
    val authSuccessEvent = LiveEvent<AuthToken>()

    private val _token = MutableLiveData("")
    val token: LiveData<String> = _token

    private val _timePassed = MutableLiveData(0L)
    val timePassed: LiveData<Long> = _timePassed

    private val _email = MutableLiveData("")
    val email: LiveData<String> = _email

    private val _otpExpired = MutableLiveData(false)
    val otpExpired: LiveData<Boolean> = _otpExpired

    private val _canGoNext = MutableLiveData(false)
    val canGoNext: LiveData<Boolean> = _canGoNext

    /**
     * Starts at 30 to match the 30000 ms countdown that resend starts.
     */
    private val _countdown = MutableLiveData(30)
    val countdown: LiveData<Int> = _countdown

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber


    /**
     * postValue delivers the value later on the main thread, so reading a property right after a
     * setter can still return the old value.
     */
    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }


    fun setTimePassed(time: Long) {
        _timePassed.postValue(time)
    }

    fun setToken(token: String) {
        _token.postValue(token)
    }

    fun setEmail(email: String) {
        _email.postValue(email)
    }

    fun setIfGoNext(canGoNext: Boolean) {
        _canGoNext.postValue(canGoNext)
    }


    /**
     * Does nothing when token has a null value. On success the stored attempt count for the
     * current email is cleared, so later resends count from what the screen seeds next.
     */
    fun logIn(code: String) {
        token.value?.let {
            signInDisposable = repository.logInWithOTPCode(it, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable ->
                        state.postValue(
                            ViewState.Error(
                                context,
                                throwable,
                                R.string.back,
                                { state.postValue(ViewState.Content) }
                            )
                        )
                    },
                    onSuccess = {
                        //Reset number of attempts.
                        email.value?.let { address ->
                            preferencesRepository.clearNumberOfOTPAttempts(address)
                        }
                        authSuccessEvent.postValue(it)
                        state.postValue(ViewState.Content)
                    }
                )
        }
    }

    /**
     * Uses the email's current value, so setEmail must have been applied before this call or no
     * request is made.
     */
    fun resend() {
        email.value?.let { authEmail ->
            resendDisposable =
                repository
                    .loginWithEmail(authEmail)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            state.postValue(
                                ViewState.Error(
                                    context,
                                    it,
                                    R.string.back,
                                    { state.postValue(ViewState.Content) }
                                )
                            )
                        },
                        onSuccess = { authToken ->
                            startTimer(30000)
                            //Increase number of attempts
                            resendAttemptsNumber.value?.let {
                                // The count is read once before posting, so the LiveData and the
                                // saved preference get the same number. For example, 2 becomes 3
                                // in both.
                                _resendAttemptsNumber.postValue(it + 1)
                                preferencesRepository.saveNumberOfOTPAttempts(it + 1, authEmail)
                            }
                            _token.postValue(authToken.accessToken)


                            state.postValue(ViewState.Content)
                        }
                    )
        }
    }

    fun startTimer(timeCount: Long) {
        // Clears the expired flag first, so a restarted countdown stops showing the code as
        // expired.
        _otpExpired.postValue(false)
        // Cancels any running timer so that two timers never post to countdown at the same time.
        timer?.cancel()
        timer = object : CountDownTimer(timeCount, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 29600 ms left shows as 29.
                val countdownTime = (millisUntilFinished / 1000).toInt()
                _countdown.postValue(countdownTime)
            }

            override fun onFinish() {
                // Only the expired flag changes here. countdown keeps whatever value the last tick
                // posted.
                _otpExpired.postValue(true)
            }

        }
        timer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further ticks from posting to LiveData after the view model is cleared.
        timer?.cancel()
        timer = null
        resendDisposable?.dispose()
        resendDisposable = null
        signInDisposable?.dispose()
        signInDisposable = null
    }
}
