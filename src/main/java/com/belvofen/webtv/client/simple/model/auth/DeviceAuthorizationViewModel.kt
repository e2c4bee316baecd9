/*
 * Runs a device-code sign-in screen: it loads an authorization code and config together, exposes
 * them and URLs built from them as observables, counts down the code's lifetime and waits for the
 * sign-in to finish. onRefresh runs from init and again on demand. Each run stops the previous
 * countdown and drops the previous load. Each code/config pair that arrives restarts the countdown
 * and the token listener. onCleared cancels the timer and disposes all subscriptions.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class DeviceAuthorizationViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val authCodeSubject = BehaviorSubject.create<AuthorizationCode>()
    /**
     * Starts as a no-op, so errors from the load begun in init are dropped until onError is
     * called.
     */
    private var errorHandler: (Throwable) -> Unit = { }
    private var tokenListenerDisposable: Disposable? = null
    /**
     * Holds the milliseconds left on the current code; 0 marks expiry.
     */
    internal val timeLeftSubject: BehaviorSubject<Long> = BehaviorSubject.create()
    private val timerDisposables = CompositeDisposable()
    private var timer: CountDownTimer? = null
    private val configSubject = BehaviorSubject.create<Config>()

    init {
        onRefresh()
    }

    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()
    val authCode: Observable<AuthorizationCode> = authCodeSubject.distinctUntilChanged()
    val timeLeft: Observable<Long> = timeLeftSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    val config: Observable<Config> = configSubject.distinctUntilChanged()
    val authUrl: Observable<String> = config.map { it.verification.url }
    /**
     * Re-emits whenever either the code or the verification URL changes; the code goes in through
     * its string form.
     */
    val qrCodeUrl: Observable<String> = Observables.combineLatest(authCode, authUrl)
        .map { (code, url) -> "${url}?code=${code}" }

    fun onError(onErrorHandler: (Throwable) -> Unit) {
        errorHandler = onErrorHandler
    }

    fun onTimerFinished(action: () -> Unit) {
        // Each call adds one more subscription. distinctUntilChanged makes action fire once per
        // change to 0, so a repeated 0 does not fire it again.
        timerDisposables += timeLeftSubject
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it != null && it == 0L) action() }
    }

    fun onRefresh() {
        // Stopping the old countdown first keeps it from emitting while the new code loads.
        timer?.cancel()
        timer = null

        isLoadingSubject.onNext(true)
        // Disposing the earlier combined subscription stops a stale load from overwriting the new
        // values.
        disposables.clear()

        disposables += Observables.combineLatest(repository.authCode, repository.config)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { errorHandler(it); isLoadingSubject.onNext(false) },
                         onNext = { (authCode, config) ->

                authCodeSubject.onNext(authCode)
                configSubject.onNext(config)
                isLoadingSubject.onNext(false)

                timer?.cancel()
                timer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(authCode.expiresIn), 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        // expiresIn is in seconds, so 300 becomes 300000 ms, with a tick about
                        // every 1000 ms.
                        timeLeftSubject.onNext(millisUntilFinished)
                    }

                    override fun onFinish() {
                        // The last onTick can report a value above 0, so the exact 0 that
                        // onTimerFinished waits for comes only from here.
                        timeLeftSubject.onNext(0L)
                    }

                }.apply { start() }

                // Wait for the user to confirm the code, then store the issued account
                tokenListenerDisposable?.dispose()
                tokenListenerDisposable = repository
                    .logInWithCode(authCode.deviceCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { errorHandler(it) },
                                 onSuccess = { Account.set(getApplication(), Account(it)) })

            })
    }

    override fun onCleared() {
        super.onCleared()

        timer?.cancel()
        timer = null

        disposables.clear()
        // Clears the timer-finished subscriptions, which onRefresh leaves in place.
        timerDisposables.clear()

        tokenListenerDisposable?.dispose()
        tokenListenerDisposable = null
    }

}
