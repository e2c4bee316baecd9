/*
 * Runs device sign-in. load fetches an authorization code together with the config, renders the
 * code's URL as a 1000 by 1000 QR image, and publishes the code, the image, the verification URL
 * and a countdown. After each successful load it schedules itself to run again once the code's
 * expiresIn seconds pass. It also starts startTimer, which keeps retrying logInWithCode with the
 * device code until it succeeds, then stores the account and restarts through DeviceRepository.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.CountdownLiveData
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.BarcodeUtil
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class DeviceAuthViewModel(
    app: Application
) : BaseViewModel(app) {

    private val repository = AuthRepository.getInstance(app)

    val state = MutableLiveData<State>()
    val code = MutableLiveData<AuthorizationCode>()
    /**
     * Every new code replaces the countdown with a fresh one, so expiresIn 300 starts at 300000
     * ms, shown as 300 seconds (toSeconds truncates).
     */
    val secondsLeft = code.switchMap {
        CountdownLiveData(TimeUnit.SECONDS.toMillis(it.expiresIn), it.interval)
            .map { TimeUnit.MILLISECONDS.toSeconds(it) }
    }
    val qrCode = MutableLiveData<Bitmap>()
    val authorizationUrl = MutableLiveData<String>()

    /**
     * Main-looper handler, so the reload and the login start run on the main thread.
     */
    private val reloadHandler = Handler(Looper.getMainLooper())

    /**
     * A single instance lets onCleared remove exactly this pending callback.
     */
    private val reloadRunnable = Runnable(::load)

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())
        dispose {
            startTimer()
        }

        disposeWhenCleared(
            Observables.combineLatest(
                repository.authCode.map {
                    it to BarcodeUtil.makeQRCode(it.authorizationUrl, 1000, 1000)
                },
                repository.config
            ).subscribeBy(
                onError = { state.postValue(State.Error(it, ::load)) },
                onNext = { (codeWithImage, config) ->
                    code.postValue(codeWithImage.first)
                    qrCode.postValue(codeWithImage.second)
                    authorizationUrl.postValue(config.verification.url)
                    state.postValue(State.Content)
                    reloadHandler.postDelayed(
                        reloadRunnable,
                        TimeUnit.SECONDS.toMillis(codeWithImage.first.expiresIn)
                    )
                    // posted after the code, so the poll reads the new code rather than none
                    reloadHandler.post(::startTimer)
                }
            )
        ) { load() }
    }

    /**
     * Returns without subscribing while no code is set. retry() resubscribes on every error with
     * no limit, so the login is repeated until it succeeds or is disposed.
     */
    fun startTimer() {
        disposeWhenCleared(
            repository
                .logInWithCode(code.value?.deviceCode ?: return)
                .retry()
                .subscribeBy(
                    onSuccess = {
                        Account.set(context, Account(it))
                        DeviceRepository.getInstance(context).restart()
                    }
                )
        ) { startTimer() }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the delayed reload could still fire after the view model is cleared.
        reloadHandler.removeCallbacks(reloadRunnable)
    }
}
