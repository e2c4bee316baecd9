/*
 * Reads the Android over-the-air channel list from the app config and passes it to a caller's
 * callback. Each call shows a loading toast, cancels the previous request and uses only the first
 * config emission, observed on the main thread.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.OtaChannel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class OtaViewModel(app: Application) : AndroidViewModel(app) {

    private val configRepository = ConfigRepository.getInstance(app)

    private var disposable: Disposable? = null

    /**
     * The callback runs only on success; on failure a toast with the error message is shown and
     * the callback is never called.
     */
    fun getOtaChannels(channels: (List<OtaChannel>) -> Unit) {
        context.toast(R.string.loading)

        disposable?.dispose()
        disposable = configRepository.config
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    context.toast(it.findMessage(context))
                },
                onSuccess = {
                    channels(it.ota.android.channels)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
