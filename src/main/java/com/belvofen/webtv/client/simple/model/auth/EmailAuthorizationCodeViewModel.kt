/*
 * Runs the screen where the one-time code sent by email is entered. It holds the temporary token,
 * email, countdown and resend count as LiveData that the screen reads and sets. logIn trades the
 * entered code and the stored token for an account through AuthRepository. resend asks for a new
 * code, restarts the countdown and raises the saved attempt count. Both calls clear earlier
 * subscriptions first, so only the newest request can deliver a result, and both pass failures to
 * the handler given to onError. The CountDownTimer posts whole seconds left and sets otpExpired
 * when it ends; onCleared cancels it.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Countdown length in milliseconds (30 seconds), used by resend when it restarts the timer.
 */
private const val TIME_COUNT: Long = 30000
/**
 * The timer ticks once per second, so countdown changes by one each tick.
 */
private const val INTERVAL: Long = 1000

class EmailAuthorizationCodeViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)

    private val preferencesRepository = PreferencesRepository.getInstance(app)

    /**
     * The default does nothing, so failures are silently dropped until onError is called.
     */
    private var errorHandler: (Throwable) -> Unit = {}

    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()

    /**
     * Subscribers get the current value at once from the BehaviorSubject, and repeated equal
     * values are filtered out.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    private val _token: MutableLiveData<String> = MutableLiveData("")
    val token: LiveData<String> = _token

    private val _timePassed: MutableLiveData<Long> = MutableLiveData(0)
    val timePassed: LiveData<Long> = _timePassed

    private val _email: MutableLiveData<String> = MutableLiveData("")
    val email: LiveData<String> = _email

    private val _otpExpired: MutableLiveData<Boolean> = MutableLiveData(false)
    val otpExpired: LiveData<Boolean> = _otpExpired

    private val _canGoNext: MutableLiveData<Boolean> = MutableLiveData(false)
    val canGoNext: LiveData<Boolean> = _canGoNext

    private var timer: CountDownTimer? = null

    /**
     * Starts at 30 to match TIME_COUNT in seconds, before the first tick arrives.
     */
    private val _countdown = MutableLiveData(30)
    val countdown: LiveData<Int> = _countdown

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    /**
     * Each setter uses postValue, so the new value is applied later on the main thread and a read
     * of value right after still sees the old one.
     */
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

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    /**
     * Sends the token last posted by setToken or resend together with the typed code; on success
     * it clears the saved attempt count for the current email and stores the returned token as the
     * Account.
     */
    fun logIn(code: String) {
        disposables.clear()

        isLoadingSubject.onNext(true)
        token.value?.let {
            disposables += repository.logInWithOTPCode(it, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        isLoadingSubject.onNext(false)
                        errorHandler(it)
                    },
                    onSuccess = { token ->
                        email.value?.let { preferencesRepository.clearNumberOfOTPAttempts(it) }
                        Account.set(getApplication(), Account(token))
                    }
                )
        }
    }

    /**
     * Asks for a fresh code for the current email; on success it restarts the countdown and
     * replaces the token with the new access token.
     */
    fun resend() {
        isLoadingSubject.onNext(true)
        disposables.clear()

        email.value?.let { email ->
            disposables += repository.loginWithEmail(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        isLoadingSubject.onNext(false)
                        errorHandler(it)
                    },
                    onSuccess = { authToken ->
                        isLoadingSubject.onNext(false)
                        startTimer(TIME_COUNT)
                        resendAttemptsNumber.value?.let { attempts ->
                            _resendAttemptsNumber.postValue(attempts + 1)
                            // Example: if resendAttemptsNumber holds 2, both the LiveData and the
                            // saved count for this email become 3.
                            preferencesRepository.saveNumberOfOTPAttempts(attempts + 1, email)
                        }

                        _token.postValue(authToken.accessToken)
                    }
                )
        }
    }

    fun startTimer(timeCount: Long) {
        _otpExpired.postValue(false)

        // Cancelling the old timer stops it from posting stale ticks or a late onFinish alongside
        // the new one.
        timer?.cancel()

        timer = object : CountDownTimer(timeCount, INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 29400 ms left shows as 29.
                val timeLeft = (millisUntilFinished / 1000).toInt()
                _countdown.postValue(timeLeft)
            }

            override fun onFinish() {
                _otpExpired.postValue(true)
            }
        }.also { it.start() }
    }

    /**
     * Stops the timer and drops pending requests so no callback posts into a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        timer = null
        disposables.clear()
    }
}
