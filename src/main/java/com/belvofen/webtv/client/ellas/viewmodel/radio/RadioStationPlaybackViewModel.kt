/*
 * Drives radio playback by holding the selected channel id in a subject and posting the id to play
 * to `playingChannelId`. That post can be held back by a timeout so that quick channel changes
 * start only the last one. `setChannelId` leads to `loadStream`, which publishes
 * `currentChannelId` at once and the playing id after the delay. A zap pipeline set up in `init`
 * combines the channel list with a held direction and keeps stepping from `currentChannelId` until
 * `cancelZap`. `currentChannel` and `isCurrentChannelFavorite` are derived from
 * `currentChannelId`, and `onCleared` disposes the three tracked subscriptions.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class RadioStationPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private enum class ZapDirection {
        NEXT, PREVIOUS, NONE
    }
    private var loadStreamDisposable: Disposable? = null
    private var loadChannelsDisposable: Disposable? = null
    private val zapDisposable: Disposable

    private val radioRepository = RadioRepository.getInstance(app)

    private val preferences = PreferencesRepository.getInstance(app)

    val onError = LiveEvent<Throwable>()

    /**
     * A failing channel source becomes an empty list, so the zap and `currentChannel` streams keep
     * running; on an empty list both step functions return null, which the zap pipeline filters
     * out.
     */
    private val channels = radioRepository.radioChannels
            .onErrorReturn { emptyList() }
    /**
     * A BehaviorSubject, so the zap steps and the favourite, retry and zap methods can read
     * `.value` synchronously.
     */
    val currentChannelId = BehaviorSubject.create<String>()

    val playingChannelId = MutableLiveData<String>()

    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    val stream = MutableLiveData<MediaStream>()

    val customer = run {
        val observable = CustomerRepository.getInstance(app)
                .customer
                .map { Nullable(it) }
                .onErrorReturn { Nullable() }
        observable.toLiveData().map { it.value }
    }

    val isLoading = MutableLiveData(false)

    /**
     * `switchMap` drops the previous favourite query whenever the channel changes.
     */
    val isCurrentChannelFavorite = currentChannelId.switchMap {
        radioRepository.isRadioChannelFavorite(it)
    }.toLiveData()

    init {
        // With `distinctUntilChanged`, repeated `zapNext` calls while NEXT is held do not restart
        // the timer. Once a direction is held, it steps once at once, again after 1000 ms, then
        // every `channelZappingTimeout` ms. Because of `combineLatest`, a new channel list while
        // NEXT or PREVIOUS is held also causes a step.
        zapDisposable = Observables.combineLatest(
            channels,
            zapEvent
                .distinctUntilChanged()
                .switchMap {
                    if (it == ZapDirection.NONE) {
                        Observable.just(it)
                    } else {
                        // Keep re-emitting the direction at the zapping interval until it changes
                        Observable.merge(Observable.just(it),
                            Observable.interval(1000, preferences.channelZappingTimeout, TimeUnit.MILLISECONDS)
                                .map { _ -> it })
                    }
                },
            { channels, direction ->
                Nullable(
                    when (direction) {
                        ZapDirection.NEXT -> getNextChannelId(channels, currentChannelId.value)
                        ZapDirection.PREVIOUS -> getPrevChannelId(channels, currentChannelId.value)
                        else -> null
                    }
                )
            })
            .filter { it.value != null }
            .map { it.value!! }
            .subscribe {
                // Passing `true` delays playback, so while zapping only the channel left standing
                // after `channelSwitchingTimeout` gets posted.
                setChannelId(it, true)
            }
    }

    val currentChannel = run {
        val observable = Observables.combineLatest(channels, currentChannelId) { channels, id ->
            Nullable(channels.find { channel -> channel.id == id })
        }
        observable.toLiveData().map { it.value }
    }

    private fun getNextChannelId(channels: List<RadioChannel>, channelId: String?): String? {
        // An unknown or null id counts as index 0. With [a,b,c]: unknown gives b, c wraps to a,
        // and a one-channel list returns the same channel.
        val id = maxOf(channels.indexOfFirst { it.id == channelId }, 0)
        return channels.getOrNull(id + 1)?.id
                ?: channels.firstOrNull()?.id
    }

    private fun getPrevChannelId(channels: List<RadioChannel>, channelId: String?): String? {
        // An unknown id counts as the last index. With [a,b,c]: unknown gives b and a wraps to c;
        // an empty list yields null.
        val id = if (channels.indexOfFirst { it.id == channelId } < 0) channels.size - 1 else
            channels.indexOfFirst { it.id == channelId }
        return channels.getOrNull(id - 1)?.id
                ?: channels.lastOrNull()?.id
    }

    fun addChannelToFavorite() {
        radioRepository.addChannelToFavorite(currentChannelId.value ?: return).subscribe()
    }

    fun removeChannelFromFavorite() {
        radioRepository.removeChannelFromFavorite(currentChannelId.value ?: return).subscribe()
    }


    fun setChannelId(channelId: String?) {
        setChannelId(channelId, false)
    }

    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        // Cancels a pending first-channel lookup so it cannot overwrite this newer choice.
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        // 0 for direct selection, `channelSwitchingTimeout` for zap steps.
        val timeout = if (delayedMediaSource) preferences.channelSwitchingTimeout else 0L
        // A null id plays the first channel of the next emitted list; an empty list starts
        // nothing.
        if (channelId == null) {
            loadChannelsDisposable = radioRepository.radioChannels.firstOrError().subscribeBy(onError = {
                onError.postValue(it)
            }) { channels ->
                channels.firstOrNull()?.let { loadStream(it.id, timeout) }
            }
        } else {
            loadStream(channelId, timeout)
            preferences.lastSeenChannelId = channelId
        }
    }

    private fun loadStream(channelId: String, timeout: Long) {
        // Published before the delay, so the next zap step counts from this channel even before it
        // plays. `addToRecent` runs on every call, zap steps included.
        currentChannelId.onNext(channelId)
        radioRepository.addToRecent(channelId).subscribe()
        // Disposing the pending delay means only the last of several quick switches reaches
        // `playingChannelId`.
        loadStreamDisposable?.dispose()
        loadStreamDisposable = Single.just(channelId)
                .delay(timeout, TimeUnit.MILLISECONDS)
                .subscribeBy {
                    playingChannelId.postValue(it)
                }
    }


    fun retry() {
        // Reloads the current channel without delay; does nothing if none was chosen.
        setChannelId(currentChannelId.value ?: return)
    }

    fun zapNext() {
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    fun cancelZap() {
        // NONE maps to null and is filtered out, and `switchMap` drops the interval, so stepping
        // stops.
        zapEvent.onNext(ZapDirection.NONE)
    }

    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
    }
}
