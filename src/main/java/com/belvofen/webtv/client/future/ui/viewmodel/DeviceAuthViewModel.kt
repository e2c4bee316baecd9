package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.future.util.CountdownLiveData
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.BarcodeUtil
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Shows a device authorization code with its QR image and waits in the background for the code to
 * be confirmed, requesting a fresh code when the current one expires.
 */
class DeviceAuthViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private var timerDisposable: Disposable? = null
    private var disposable: Disposable? = null
    val state = MutableLiveData<ViewState>()
    val code = MutableLiveData<AuthorizationCode>()
    /**
     * Each new code restarts the countdown from expiresIn seconds; for example, expiresIn = 300
     * gives 300000 ms, which is reported back as whole seconds.
     */
    val secondsLeft: LiveData<Long?> = code.switchMap {
        CountdownLiveData(TimeUnit.SECONDS.toMillis(it.expiresIn), TimeUnit.SECONDS.toMillis(it.interval)).map { ms ->
            TimeUnit.MILLISECONDS.toSeconds(ms)
        }
    }
    val authEvent = LiveEvent<AuthToken>()
    val qrCode = MutableLiveData<Bitmap>()
    val authorizationUrl = MutableLiveData<String>()
    /**
     * Handler() with no argument binds to the looper of the creating thread, so the reload runs on
     * that thread.
     */
    private val reloadHandler = Handler()
    private val reloadRunnable = Runnable { load() }

    init {
        load()
    }

    fun load() {
        state.postValue(ViewState.Loading())
        // Both subscriptions are dropped before a reload so an old code can neither keep polling
        // nor post stale values.
        disposable?.dispose()
        timerDisposable?.dispose()
        timerDisposable = null
        disposable = Observables.combineLatest(
            repository.authCode
                .map { it to BarcodeUtil.makeQRCode(it.authorizationUrl, 1000, 1000) },
            repository.config
        )
            .subscribeBy(
                onError = { state.postValue(ViewState.Error(context, it, 0, ::load)) },
                onNext = {
                    code.postValue(it.first.first)
                    qrCode.postValue(it.first.second)
                    authorizationUrl.postValue(it.second.verification.url)
                    state.postValue(ViewState.Content)
                    reloadHandler.postDelayed(
                        reloadRunnable,
                        TimeUnit.SECONDS.toMillis(it.first.first.expiresIn)
                    )
                    startTimer(it.first.first.deviceCode)
                }
            )
    }

    private fun startTimer(code: String) {
        timerDisposable?.dispose()
        timerDisposable = repository.logInWithCode(code)
            .retry()
            .subscribe(Consumer { authEvent.postValue(it) })
    }

    override fun onCleared() {
        timerDisposable?.dispose()
        timerDisposable = null
        disposable?.dispose()
        disposable = null
        reloadHandler.removeCallbacks(reloadRunnable)
    }
}
