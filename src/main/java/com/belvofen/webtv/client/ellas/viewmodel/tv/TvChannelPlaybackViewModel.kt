/*
 * Drives live TV playback for one screen. It tracks the selected channel, the channel actually
 * playing, the program airing and its progress, and it handles recording, favorites and zapping.
 * setChannelId feeds loadStream, which pushes the id into the currentChannelId subject and, after
 * an optional delay, into playingChannelId. The subject in turn drives the current program,
 * current channel and favorite state. Zapping combines the channel list with a direction subject;
 * while a direction is held, it keeps calling setChannelId with the neighboring channel, and
 * tracker close/open notifications bracket every switch.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.max

class TvChannelPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)
    val onError = LiveEvent<Throwable>()
    /**
     * Errors become an empty list, so the zap and currentChannel pipelines keep running instead of
     * terminating.
     */
    private val channels = tvRepository.tvChannels.onErrorReturn { emptyList() }
    val currentChannelId: BehaviorSubject<String> = BehaviorSubject.create()
    val playingChannelId = MutableLiveData<String?>()
    /**
     * Starts at NONE so the zap combineLatest can emit as soon as channels arrive; NONE resolves
     * to null and is filtered out.
     */
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)
    private var loadChannelsDisposable: Disposable? = null
    private var loadStreamDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null
    private val tracker: TvChannelTracker = TvChannelTracker(app)

    /**
     * switchMap drops the previous channel's program request on each new id; a failed request
     * yields an empty list and therefore a null program.
     */
    val currentProgram = currentChannelId.switchMap { channelId ->
        tvRepository.getProgramsForChannel(channelId, Date()).onErrorReturn { emptyList() }
    }.toLiveData().map { it.firstOrNull { program -> program.isCurrent } }

    /**
     * A new program replaces the timer, which re-reads the progress percentage once per second.
     */
    val currentProgramProgress: LiveData<Float?> = FutureUtils.switchMap(currentProgram) { program ->
        TimerLiveData(1, TimeUnit.SECONDS) {
            program?.currentPositionPercent
        }
    }
    val customer = CustomerRepository.getInstance(app).customer
        .map(::Nullable)
        .onErrorReturn { Nullable() }
        .toLiveData()
        .map { it.value }

    val isLoading = MutableLiveData(false)
    val onRecordError = LiveEvent<Throwable>()
    val onRecordSuccess = LiveEvent<Any?>()

    /**
     * Wrapped in Nullable because Rx streams cannot carry null; an id missing from the list yields
     * a null channel.
     */
    val currentChannel = Observables.combineLatest(channels, currentChannelId) { channelList, id ->
                Nullable(channelList.find { it.id == id })
            }.toLiveData().map { it.value }

    val isCurrentChannelFavorite = currentChannelId.switchMap { id ->
        tvRepository.isTvChannelFavorite(id)
    }.toLiveData()

    /**
     * Any in-flight record request is disposed first, and nothing happens until a current program
     * is known.
     */
    fun recordCurrentProgram() {
        recordDisposable?.dispose()
        val programId = currentProgram.value?.id ?: return
        recordDisposable = tvRepository.recordTvProgram(programId).subscribeBy(
            onError = onRecordError::postValue,
            onComplete = { onRecordSuccess.postValue(null) }
        )
    }

    fun toggleChannelFavorite() {
        val id = currentChannelId.value ?: return
        tvRepository.toggleChannelFavorite(id).subscribe()
    }

    fun setChannelId(channelId: String?) = setChannelId(channelId, false)

    /**
     * A null id falls back to the first channel of a fresh list read; if that list is empty, no
     * stream is loaded.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        // Zapping passes true, so playback starts only after channelSwitchingTimeout ms; direct
        // selection plays at once.
        val loadStreamDelay = if (delayedMediaSource) preferences.channelSwitchingTimeout else 0L
        if (channelId != null) {
            loadStream(channelId, loadStreamDelay)
            // Only explicitly chosen ids are remembered, not the first-channel fallback.
            preferences.lastSeenChannelId = channelId
        } else {
            loadChannelsDisposable = tvRepository.tvChannels.firstOrError().subscribeBy(
                onError = { onError.postValue(it) },
                onSuccess = {
                    it.firstOrNull()?.id?.let { id ->
                        loadStream(id, loadStreamDelay)
                    }
                }
            )
        }
    }

    fun channelWatchingStarted() {
        currentChannelId.value?.let { id ->
            tracker.notifyChannelOpened(id).subscribe()
        }
    }

    fun channelWatchingFinished() {
        currentChannelId.value?.let { id ->
            tracker.notifyChannelClosed(id).subscribe()
        }
    }

    /**
     * channelWatchingFinished reads currentChannelId.value, so it must run before onNext to close
     * the old channel. Disposing the pending delayed emission means that during rapid zaps only
     * the last channel reaches playingChannelId.
     */
    private fun loadStream(channelId: String, delay: Long) {
        channelWatchingFinished()
        currentChannelId.onNext(channelId)
        tvRepository.addToRecent(channelId).subscribe()
        channelWatchingStarted()
        loadStreamDisposable?.dispose()
        loadStreamDisposable = Single.just(channelId)
            .delay(delay, TimeUnit.MILLISECONDS)
            .subscribe { id: String? -> playingChannelId.postValue(id) }
    }

    /**
     * Re-selects the current id without delay, which also re-sends tracker close/open for it.
     */
    fun retry() {
        currentChannelId.value?.let { setChannelId(it) }
    }

    fun zapNext() = zapEvent.onNext(ZapDirection.NEXT)

    fun zapPrevious() = zapEvent.onNext(ZapDirection.PREVIOUS)

    fun cancelZap() = zapEvent.onNext(ZapDirection.NONE)

    // While a zap direction is active it is re-emitted periodically, switching channels repeatedly
    private val zapDisposable: Disposable = Observables.combineLatest(channels, zapEvent.distinctUntilChanged()
        .switchMap { direction ->
            if (direction === ZapDirection.NONE) {
                // NONE replaces any running interval through switchMap, which stops repetition.
                // distinctUntilChanged keeps repeated zapNext calls from restarting the timer.
                Observable.just(direction)
            } else {
                // First step immediately, the next after 1000 ms, then one every
                // channelZappingTimeout ms.
                Observable.merge(
                    Observable.just(direction),
                    Observable.interval(
                        1000,
                        preferences.channelZappingTimeout,
                        TimeUnit.MILLISECONDS
                    ).map { direction }
                )
            }
        }) { channelList, zapDirection ->
        Nullable(when (zapDirection) {
            // currentChannelId.value is read at each tick, so every step moves one channel from
            // the latest selection; a channel list update while a direction is held also triggers
            // a step.
            ZapDirection.PREVIOUS -> getPrevChannelId(channelList, currentChannelId.value)
            ZapDirection.NEXT -> getNextChannelId(channelList, currentChannelId.value)
            else -> null
        })
    }.filter { it.value != null }.map { it.value!! }.subscribe { id -> setChannelId(id, true) }

    /**
     * With [a,b,c], b gives c and c wraps to a; an unknown id gives index -1, clamped to 0, so b;
     * an empty list gives null.
     */
    private fun getNextChannelId(list: List<TvChannel>, id: String?): String? {
        val index = list.indexOfFirst { channel -> channel.id == id }
        val nextId = list.getOrNull(max(index, 0) + 1)?.id
        return nextId ?: list.firstOrNull()?.id
    }

    /**
     * With [a,b,c], b gives a and a wraps to c; an unknown id uses size-1 minus 1, so b; an empty
     * list gives null.
     */
    private fun getPrevChannelId(list: List<TvChannel>, id: String?): String? {
        val index = list.indexOfFirst { channel -> channel.id == id }
        val nextId = list.getOrNull((if (index >= 0) index else list.size - 1) - 1)?.id
        return nextId ?: list.lastOrNull()?.id
    }

    /**
     * Closing the tracker here reports the last watched channel as finished.
     */
    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
        channelWatchingFinished()
    }

    private enum class ZapDirection {
        NEXT,
        PREVIOUS,
        NONE
    }
}
