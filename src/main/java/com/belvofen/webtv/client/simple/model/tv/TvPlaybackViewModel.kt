/*
 * Keeps the selected channel id in a BehaviorSubject that starts as an empty string, and the
 * channel list of the chosen playlist in another. setTvChannel closes the previous channel with
 * the tracker, saves its watch time and stores the new id. After the configured delay, or at once,
 * it loads the stream, channel and current profile together and passes them to the registered
 * media stream callback. Watch time runs from startTime and is saved on each switch, after the
 * two-minute timer, and in onCleared. Handlers default to no-ops, so results arriving before
 * registration are silently dropped.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TvPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Set when a stream arrives or the two-minute timer fires; null means no watch period is open,
     * so updateChannelTime does nothing.
     */
    private var startTime: Long? = null
    private val disposables = CompositeDisposable()
    private val customerRepository: CustomerRepository = CustomerRepository.getInstance(app)
    private val repository: TvRepository = TvRepository.getInstance(app)
    private var errorHandler: (Throwable) -> Unit = {}
    private var mediaStreamHandler: (TvChannel, MediaStream, Profile?) -> Unit = { _, _, _ -> }
    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    var playlistUrl: String? = null
        private set

    /**
     * Maps the initial empty id to null, so navigation and time saving skip when no channel has
     * been chosen.
     */
    val channelId: String?
        get() = subject.value?.takeIf { it.isNotBlank() }

    private var contentStatusDisposable: Disposable? = null

    /**
     * Replaces any earlier subscription. switchMap drops the status request of the previous id
     * when the channel changes. A blank id maps to ContentLimits(-1), which the filter removes, so
     * action fires only for a real channel with a non-negative total.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()

        contentStatusDisposable = subject
            .switchMap {
                if (it.isNotBlank()) infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.TV))
                else Observable.just(ContentLimits(-1))
            }
            .filter { it.total >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action(it) }
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private var onChannelChangeListener: (String) -> Unit = {}

    fun onChannelChange(onChannelChangeListener: (String) -> Unit) {
        this.onChannelChangeListener = onChannelChangeListener
    }

    fun onMediaStreamLoaded(action: (TvChannel, MediaStream, Profile?) -> Unit) {
        mediaStreamHandler = action
    }

    fun switchToNextChannel() {
        // An id not in the list gives index -1, so the next pick is index 0. Past the end,
        // getOrNull returns null and it wraps: with 3 channels and the current one at index 2,
        // getOrNull(3) is null, so the first channel is chosen. An empty list returns without
        // switching.
        val channelIndex = channels.value?.indexOfFirst { it.id == channelId } ?: -1
        val nextChannel = channels.value?.getOrNull(channelIndex + 1) ?: channels.value?.firstOrNull() ?: return
        setTvChannel(nextChannel.id)
    }

    fun switchToPrevChannel() {
        val channelIndex = channels.value?.indexOfFirst { it.id == channelId } ?: -1
        // From index 0, getOrNull(-1) is null, so it wraps to the last channel; a missing current
        // id gives -2 and also lands on the last.
        val nextChannel = channels.value?.getOrNull(channelIndex - 1) ?: channels.value?.lastOrNull() ?: return
        setTvChannel(nextChannel.id)
    }

    private var playlistDisposable: Disposable? = null

    private val channels: BehaviorSubject<List<TvChannel>> = BehaviorSubject.createDefault(emptyList())
    private var switchAction: Runnable? = null
    private val subject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    fun setPlaylist(playlist: Playlist) {
        // Disposing the old subscription keeps a slower earlier playlist from overwriting
        // channels. Errors become an empty list, and an unmatched playlist type yields null,
        // leaving the previous list in place.
        playlistDisposable?.dispose()
        playlistDisposable = when (playlist) {
            is AllPlaylist -> repository.getTvChannels()
            is RecentPlaylist -> repository.getRecentChannels()
            is MostWatchedPlaylist -> repository.getMostWatchedChannels()
            is FavoritePlaylist -> repository.favoriteChannels
            is SearchPlaylist -> repository.findChannels(playlist.query)
            is CategoryPlaylist -> repository.getChannelsByCategory(playlist.category.id)
            is LanguagePlaylist -> repository.getChannelsByLanguage(playlist.language.id)
            is CountryPlayList -> repository.getChannelsByCountry(playlist.country.id)
            else -> null
        }?.onErrorReturn { emptyList() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { channels.onNext(it) }
    }

    fun reload() {
        // Re-runs the full switch for the current id, including the delay.
        setTvChannel(subject.value ?: return)
    }

    private val tvChannelTracker: TvChannelTracker = TvChannelTracker(app)

    fun setTvChannel(id: String, loadStream: Boolean = true, immediately: Boolean = false) {
        // Must happen before onNext, because updateChannelTime reads channelId from subject.
        // Switching to the same id closes and reopens it.
        subject.value?.also { tvChannelTracker.notifyChannelClosed(it).subscribe() }
        updateChannelTime()
        subject.onNext(id)
        tvChannelTracker.notifyChannelOpened(id).subscribe()

        // Cancelling the pending runnable means rapid switches within the timeout load only the
        // last channel.
        switchAction?.also { handler.removeCallbacks(it) }
        switchAction = Runnable {
            isLoadingSubject.onNext(true)
            // Drops the previous channel's timer and stream subscriptions, so a late emission
            // cannot reach the handlers for an old channel.
            disposables.clear()
            // After two minutes of watching, the channel counts as most watched
            disposables += Completable.timer(2, TimeUnit.MINUTES)
                .andThen(repository.addToMostWatched(id))
                .subscribe {
                    // Saves the time watched so far and starts a new period, so those minutes are
                    // not counted again at the next switch.
                    updateChannelTime()
                    startTime = System.currentTimeMillis()
                }

            disposables += repository.addToRecent(id).subscribe()

            val observable = Observables
                .combineLatest(
                    repository.getTvChannelSource(id),
                    repository.getTvChannel(id),
                    customerRepository.currentProfile
                )
                .observeOn(AndroidSchedulers.mainThread())

            // combineLatest emits again whenever any of the three sources emits, so the handler
            // may be called more than once for one channel.
            disposables += observable
                .subscribeBy(
                    onError = {
                        isLoadingSubject.onNext(false)
                        errorHandler(it)
                    },
                    onNext = {
                        isLoadingSubject.onNext(false)
                        mediaStreamHandler(it.second, it.first, it.third.value)
                        startTime = System.currentTimeMillis()
                        playlistUrl = it.first.urls.firstOrNull()
                    }
                )
        }

        if (loadStream) {
            // With loadStream false, the id and tracker are updated but nothing is loaded; the
            // change listener runs in every case.
            if (immediately) switchAction!!.run() else handler.postDelayed(switchAction!!, preferencesRepository.channelSwitchingTimeout)
        }
        onChannelChangeListener(id)
    }

    /**
     * Bound to the main looper, so delayed switches run on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val infoRepository = InfoRepository.getInstance(app)

    /**
     * Starts false; true when a switch action runs, false on its first result or error.
     */
    private val isLoading: Observable<Boolean> = isLoadingSubject

    fun isLoading(): Observable<Boolean> = isLoading

    /**
     * Cancels a pending switch before closing the current channel and saving its watch time.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
        playlistDisposable?.dispose()
        playlistDisposable = null
        switchAction?.apply { handler.removeCallbacks(this) }
        switchAction = null
        subject.value?.also { tvChannelTracker.notifyChannelClosed(it).subscribe() }
        updateChannelTime()
    }

    private val preferencesRepository: PreferencesRepository = PreferencesRepository.getInstance(app)

    /**
     * Example: startTime 1000 and now 61000 saves 60000 ms for the channel. Clearing startTime
     * stops a second call from counting the same span again.
     */
    private fun updateChannelTime() {
        val id = this.channelId ?: return
        val startTime = this.startTime ?: return
        repository
            .setChannelWatchedTime(id, System.currentTimeMillis() - startTime)
            .subscribe()
        this.startTime = null
    }
}
