/*
 * Holds the state of live TV playback: the selected channel, its media stream, the current program
 * and its progress, favorite status and the customer. Selecting a channel pushes its id into a
 * subject that drives the derived channel, program and favorite streams, then fetches the
 * channel's stream source into mediaStream. Zapping emits a direction into a subject; while a
 * direction is held, a timer repeats it, and each tick selects the neighbouring channel after the
 * preference delay. Each new request disposes the previous one, and onCleared releases the pending
 * loads and the zap subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class TvPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private enum class ZapDirection {
        NEXT, PREVIOUS, NONE
    }

    private val tvRepository = TvRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)

    // events
    val onError = LiveEvent<Throwable>()
    val onRecordError = LiveEvent<Throwable>()
    val onRecordSuccess = LiveEvent<Unit>()

    // rx
    private var loadStreamDisposable: Disposable? = null
    private var loadChannelsDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null
    private val zapDisposable: Disposable

    // source data
    private val channels = tvRepository.tvChannels.onErrorReturn { listOf() }

    // live data
    val currentChannelId = BehaviorSubject.create<String>()
    /**
     * Starts as NONE so the zap pipeline can emit once channels arrive; NONE maps to null and is
     * filtered out.
     */
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)
    val mediaStream = MutableLiveData<MediaStream>()
    /**
     * Rx cannot emit null, so a missing channel is wrapped in Nullable and unwrapped only after
     * conversion to LiveData.
     */
    val currentChannel =
        Observables.combineLatest(channels, currentChannelId) { channels, id ->
            Nullable(channels.find { it.id == id })
        }.toLiveData().map { it.value }
    val currentProgram =
        currentChannelId.switchMap {
            tvRepository
                .getProgramsForChannel(it, Date())
                .onErrorReturn { listOf() }
        }
            .toLiveData()
            .map { programs -> programs.find { it.isCurrent } }
    val currentProgramProgress = FutureUtils.switchMap(currentProgram) {
        // Re-reads the program's progress every second; a new current program replaces this timer.
        TimerLiveData(1, TimeUnit.SECONDS) { it?.currentPositionPercent }
    }
    val customer = CustomerRepository.getInstance(app)
        .customer
        .map { Nullable(it) }
        .onErrorReturn { Nullable() }
        .toLiveData()
        .map { it.value }
    val isLoading = MutableLiveData(false)
    val isCurrentChannelFavorite =
        currentChannelId.switchMap { tvRepository.isTvChannelFavorite(it) }.toLiveData()

    fun toggleChannelFavorite() {
        currentChannelId.value
            ?.let { tvRepository.toggleChannelFavorite(it) }
            ?.subscribe()
    }

    fun recordCurrentProgram() {
        // Only the latest record attempt reports success or error; with no current program nothing
        // is sent.
        recordDisposable?.dispose()
        val programId = currentProgram.value?.id ?: return
        recordDisposable = tvRepository.recordTvProgram(programId)
            .subscribeBy(
                onError = onRecordError::postValue,
                onComplete = { onRecordSuccess.postValue(null) }
            )
    }

    fun setChannelId(channelId: String?) = setChannelId(channelId, false)

    /**
     * delayedMediaSource is true only on the zap path, so the stream fetch waits for the switching
     * timeout and a quick next zap cancels it.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        val channelSwitchingTimeout =
            if (delayedMediaSource) preferences.channelSwitchingTimeout.toLong() else 0L

        // A null id falls back to the first repository channel, and that path does not update
        // lastSeenChannelId.
        if (channelId != null) {
            currentChannelId.onNext(channelId)
            loadStream(channelId, channelSwitchingTimeout)
            preferences.lastSeenChannelId = channelId
        } else {
            loadChannelsDisposable = tvRepository.tvChannels
                .firstOrError()
                .subscribeBy(
                    onError = onError::postValue,
                    onSuccess = { tvChannels ->
                        tvChannels.firstOrNull()
                            ?.also { channel ->
                                currentChannelId.onNext(channel.id)
                                loadStream(channel.id, channelSwitchingTimeout)
                            }
                    }
                )
        }
    }

    private fun loadStream(channelId: String, delay: Long) {
        // Disposing here also cancels a stream still waiting on its delay, so only the last
        // selected channel's stream is posted; only the first emitted source is used.
        loadStreamDisposable?.dispose()
        loadStreamDisposable = tvRepository.getTvChannelSource(channelId)
            .firstOrError()
            .delay(delay, TimeUnit.MILLISECONDS)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = mediaStream::postValue
            )
    }

    fun retry() {
        setChannelId(currentChannelId.value ?: return, false)
    }

    fun zapNext() {
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    fun cancelZap() {
        zapEvent.onNext(ZapDirection.NONE)
    }

    init {
        // distinctUntilChanged keeps a repeated direction from restarting the timer. For NEXT, one
        // step happens at once, another after 1000 ms, then one every channelZappingTimeout ms
        // until cancelZap sends NONE.
        zapDisposable = Observables.combineLatest(
            channels,
            zapEvent
                .distinctUntilChanged()
                .switchMap { zapDirection ->
                    if (zapDirection == ZapDirection.NONE) Observable.just(zapDirection)
                    else Observable.merge(
                        Observable.just(zapDirection),
                        Observable.interval(
                            1000,
                            preferences.channelZappingTimeout.toLong(),
                            TimeUnit.MILLISECONDS
                        ).map { zapDirection }
                    )
                }
        ) { channels, zapDirection ->
            Nullable(when (zapDirection) {
                // The current id is read at each tick, so every step moves on from the channel the
                // previous step selected.
                ZapDirection.NEXT -> getNextChannelId(channels, currentChannelId.value)
                ZapDirection.PREVIOUS -> getPrevChannelId(channels, currentChannelId.value)
                else -> null
            })
        }
            .filter { it.value != null }
            .map { it.value!! }
            .subscribe { setChannelId(it, true) }
    }

    private fun getNextChannelId(channels: List<TvChannel>, id: String?): String? {
        // An unknown id counts as index 0. With channels a, b, c: id c gives index 2, getOrNull(3)
        // is null, so it wraps to a; an unknown id gives b.
        val index = channels.indexOfFirst { it.id == id }.coerceAtLeast(0)
        return channels.getOrNull(index + 1)?.id ?: channels.firstOrNull()?.id
    }

    private fun getPrevChannelId(channels: List<TvChannel>, id: String?): String? {
        // An unknown id counts as the last index. With channels a, b, c: id a gives getOrNull(-1),
        // null, so it wraps to c; an unknown id gives b.
        val index = channels.indexOfFirst { it.id == id }
            .let { if (it < 0) channels.size - 1 else it }
        return channels.getOrNull(index - 1)?.id ?: channels.lastOrNull()?.id
    }

    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
    }
}
