/*
 * Android view model that reads the exit-confirmation preference and finds a TV channel by its
 * number in the repository's channel stream. Each lookup is an Rx subscription added to a
 * CompositeDisposable, and its result is passed back through a callback.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository

import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class MainActivityViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private val context = app.applicationContext

    /**
     * Blocks the calling thread until confirmForExit emits its first value.
     */
    fun getConfirmExit() = preferencesRepository.confirmForExit.blockingFirst()

    fun getChannelByNumber(number: Int, onChannelFound: (TvChannel?) -> Unit) {
        // Uses only the first emitted channel list, and the first channel with a matching number
        // wins; for example, numbers 3, 5, 5 with number 5 give the first 5. An error and a
        // missing match both pass null to the callback.
        disposables += tvRepository.tvChannels
                .firstElement()
                .flatMap { list ->
                    val foundChannel = list.firstOrNull { it.number == number }
                    if (foundChannel != null)
                        Maybe.just(foundChannel)
                    else
                        Maybe.empty()
                }
                .subscribeBy(
                        onSuccess = onChannelFound,
                        onError = {
                            onChannelFound(null)
                        },
                        onComplete = {
                            onChannelFound(null)
                        }
                )
    }
}
