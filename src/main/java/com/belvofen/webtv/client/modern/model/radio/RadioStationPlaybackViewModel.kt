/*
 * Drives the radio playback screen through two station ids: a committed one that feeds the screen
 * state, the content-restriction check and the station tracker, and a displayed one that moves at
 * once while the user zaps. Zap presses are throttled, step a circular cursor over the current
 * channel list, and schedule a delayed commit on the main looper; confirmZap runs that commit
 * early and cancelZap drops it. onCreateState combines repository and preference streams into one
 * ContentState per committed station, and each emission rebuilds the list the cursor walks.
 * currentChannelObservable resolves the displayed station and stores it as currentStation for the
 * favorite actions.
 */
package com.belvofen.webtv.client.modern.model.radio

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.ui.model.ActionsRow
import com.belvofen.webtv.client.modern.ui.model.ContentState
import com.belvofen.webtv.client.modern.ui.model.CurrentRow
import com.belvofen.webtv.client.modern.ui.model.CurrentStation
import com.belvofen.webtv.client.modern.ui.model.ErrorState
import com.belvofen.webtv.client.modern.ui.model.FavoritesRow
import com.belvofen.webtv.client.modern.ui.model.LoadingState
import com.belvofen.webtv.client.modern.ui.model.RecentsRow
import com.belvofen.webtv.client.modern.ui.model.RecommendedRow
import com.belvofen.webtv.client.modern.util.Circular
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.system.RadioStationTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class RadioStationPlaybackViewModel(app: Application) : StateViewModel(app) {
    private val radioRepository = RadioRepository.getInstance(app)
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(context)

    /**
     * Committed station id. An empty string means no station, which onCreateState shows as
     * loading.
     */
    private val stationId = BehaviorSubject.createDefault("")
    /**
     * Displayed station id. It runs ahead of stationId during a pending zap and equals it
     * otherwise.
     */
    private val currentStationId = BehaviorSubject.createDefault("")

    /**
     * Ids of the channel group the caller is browsing. They are used only while the current-group
     * preference is on.
     */
    private val currentChannelIds = BehaviorSubject.createDefault(emptyList<String>())
    /**
     * Cursor that zapping steps through. It is replaced every time currentList is assigned.
     */
    internal var circular: Circular<RadioChannel>? = null
    // Rebuilds the zapping cursor, positioned on the current station when it is in the list
    private var currentList: List<RadioChannel> by Delegates.observable(emptyList()) { _,_,channels ->
        val idx = channels.indexOfFirst { it.id == currentStationId.value }
        // An id not in the list, or an empty displayed id, puts the cursor on index 0.
        circular = Circular.create(channels, if (idx >= 0) idx else 0)
    }

    private val mProgram = BehaviorSubject.createDefault<List<RadioChannelProgram>>(emptyList())

    /**
     * Re-emits the latest program list once a second so isCurrent is checked again as time passes;
     * a new list restarts the timer through switchMap.
     */
    val currentProgram = mProgram.switchMap {
        Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map { _ -> it }
    }.map {
        // An empty list, or one with no current program, yields a failure holding
        // NoSuchElementException, not an error that ends the stream.
        it.firstOrNull { it: RadioChannelProgram -> it.isCurrent }
            ?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException())
    }

    private val disposables = CompositeDisposable()
    private var contentStatusDisposable: Disposable? = null
    private var loadProgramDisposable: Disposable? = null

    private val radioStationTracker = RadioStationTracker(app)

    private val zapNextSubject = PublishSubject.create<Unit>()
    private val zapPreviousSubject = PublishSubject.create<Unit>()

    /**
     * Pending commits run on the main looper. action holds the one scheduled commit, or null when
     * none is pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var action: Runnable? = null
    /**
     * sample passes on at most one press per channelZappingTimeout window. With a 300 ms timeout,
     * three presses inside one window move the cursor one step, at the window's end.
     */
    private val zapNextDisposable = zapNextSubject
        .sample(preferencesRepository.channelZappingTimeout, TimeUnit.MILLISECONDS)
        .subscribe {
            // With zero or one channel, stepping would land on the same station, so the press is
            // dropped.
            if (currentList.size < 2) return@subscribe
            val nextId = circular?.next()?.id ?: return@subscribe
            setChannelIdInternal(nextId)
        }
    private val zapPrevDisposable = zapPreviousSubject
        .sample(preferencesRepository.channelZappingTimeout, TimeUnit.MILLISECONDS)
        .subscribe {
            if (currentList.size < 2) return@subscribe
            val prevId = circular?.previous()?.id ?: return@subscribe
            setChannelIdInternal(prevId)
        }

    /**
     * Only the shown station is resolved here, so it follows zapping before the delayed switch
     * lands. A missing station throws and that station's lookup ends quietly, so later stations
     * are still resolved.
     */
    public val currentChannelObservable = currentStationId.distinctUntilChanged().switchMap { stationId ->
        Observables.combineLatest(radioRepository.radioChannels,
            Observables.combineLatest(
                radioRepository.categories,
                radioRepository.genres,
                radioRepository.countries,
                radioRepository.languages) { categories, genres, countries, languages  -> ItemData(categories, genres, countries, languages) }
        ) { channels, data ->
            channels.firstOrNull { channel -> channel.id == stationId }
                ?.also { currentStation = it }
                ?.let { channel ->
                    CurrentStation(
                        station = channel,
                        categories = data.categories.filter { channel.categories.contains(it.id) },
                        genres = data.genres.filter { channel.genres.contains(it.id) },
                        countries = data.countries.filter { channel.countries.contains(it.id) },
                        languages = data.languages.filter { channel.languages.contains(it.id) }
                    )
                } ?: throw NoSuchElementException()
        }.onErrorResumeNext(Observable.empty())
    }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    /**
     * True from a zap press until its commit runs or cancelZap restores the displayed id.
     */
    public val isZapping: Boolean get() = currentStationId.value != stationId.value
    /**
     * Set only as a side effect of currentChannelObservable, so it stays null until that stream is
     * subscribed and has resolved a station.
     */
    public var currentStation: RadioChannel? = null
    private set
    /**
     * First URL of the latest resolved stream, or null when the source lookup failed.
     */
    public var playlistUrl: String? = null
    private set

    public val playPauseAction = PlaybackActionType.ActionPlayPause()

    private data class ItemData(
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>
    )

    /**
     * Each call replaces the previous subscription, so only the latest callback is active. It
     * follows the committed id, not the displayed one.
     */
    public fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()
        contentStatusDisposable = stationId.switchMap {
            // A blank id yields ContentLimits(-1) without a repository call. The filter below
            // passes only statuses whose total is zero or more.
            if (it.isBlank()) Observable.just(ContentLimits(-1))
            else infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.RADIO))
        }.filter {
            it.total >= 0
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                action(status)
            }
    }

    /**
     * Does nothing until a station has been resolved. The repository call is fire-and-forget, and
     * the analytics event is logged whatever its outcome.
     */
    public fun addChannelToFavorite() {
        val station = currentStation ?: return
        radioRepository.addChannelToFavorite(station.id).subscribe()
        AnalyticsTracker.getInstance(context).logRadioChannelFavorite(station.id, true)
    }

    public fun removeChannelFromFavorite() {
        val station = currentStation ?: return
        radioRepository.removeChannelFromFavorite(station.id).subscribe()
        AnalyticsTracker.getInstance(context).logRadioChannelFavorite(station.id, false)
    }

    public fun record() {
        // Records the program that mProgram marks as current; with no current program nothing is
        // requested and no toast is shown.
        val programId = mProgram.value?.firstOrNull { it.isCurrent }?.id ?: return
        context.toast(R.string.loading, Toast.LENGTH_SHORT)
        // Added to disposables so onCleared can cancel it. Both result toasts run on the main
        // thread.
        disposables += radioRepository.recordRadioProgram(programId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { context.toast(it.findMessage(context)) },
                onComplete = { context.toast(R.string.program_recorded) }
            )
    }

    override fun onCreateState(): Observable<State> {
        // switchMap drops the previous station's streams when the committed id changes, and
        // distinctUntilChanged keeps a repeated id from rebuilding them.
        return stationId.distinctUntilChanged().switchMap { id ->
            when {
                id.isBlank() -> Observable.just<State>(LoadingState())
                else -> {
                    val config = radioRepository.getConfig()
                    val channels = radioRepository.radioChannels
                    val isFavorite = radioRepository.isRadioChannelFavorite(id)

                    // A source error is turned into an item, so a stream failure appears as
                    // sourceError in the state and does not end the whole state stream.
                    val source = radioRepository.getRadioChannelSource(id)
                        .map<Any> { it }
                        .onErrorReturn { it }

                    val recommended = preferencesRepository.displayRecommendedChannels.switchMap {
                        if (it) radioRepository.recommendedChannels
                        else Observable.just(emptyList())
                    }

                    val recentChannels = preferencesRepository.displayRecentChannels.switchMap {
                        if (it) radioRepository.recentChannels
                        else Observable.just(emptyList())
                    }

                    val favoriteChannels = preferencesRepository.displayFavoriteChannels.switchMap {
                        if (it) radioRepository.favoriteChannels
                        else Observable.just(emptyList())
                    }

                    val currentIds = preferencesRepository.displayCurrentChannelGroup.switchMap {
                        if (it) currentChannelIds
                        else Observable.just(emptyList())
                    }

                    val profile = customerRepository.currentProfile

                    // combineLatest builds no ContentState until each of these nine sources has
                    // emitted at least once, and after that it builds one on each emission from
                    // any of them.
                    val state = Observables.combineLatest(
                        config,
                        channels,
                        isFavorite,
                        source,
                        recommended,
                        recentChannels,
                        favoriteChannels,
                        currentIds,
                        profile
                    ) { settings, list, favorite, item, recommended, recent, favorites, currentItemIds, profile ->
                        currentList = currentItemIds.mapNotNull { id -> list.firstOrNull { it.id == id } }
                        // Group ids are mapped to channels in group order, and unknown ids are
                        // dropped. For example, ids [a, x, c] against channels a, b and c give [a,
                        // c]. If nothing matches, zapping falls back to the full channel list.
                        if (currentList.isEmpty()) currentList = list

                        playlistUrl = (item as? MediaStream)?.urls?.firstOrNull()

                        ContentState(
                            station = list.first { it.id == id },
                            sourceError = item as? Throwable,
                            source = item as? MediaStream,
                            recommendedRow = RecommendedRow(recommended),
                            currentRow = CurrentRow(currentList),
                            actionsRow = ActionsRow(context, playPauseAction, favorite, list.first { it.id == id }.isCatchupAvailable),
                            favoritesRow = FavoritesRow(favorites),
                            recentsRow = RecentsRow(recent),
                            profile = profile.value
                        )
                    }
                    // The loading state goes out first. Eager concatenation subscribes to the
                    // combined stream at once and buffers its items until the loading item has
                    // been emitted.
                    Observable.concatArrayEager<State>(Observable.just(LoadingState()), state)
                }
            }
        }.onErrorReturn { ErrorState(it) }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Switches without the delay, so the commit runs before this call returns.
     */
    public fun setChannelId(id: String) {
        setChannelIdInternal(id, false)
    }
    private fun setChannelIdInternal(channelId: String, useDelay: Boolean = true) {
        // Ignores a repeat of the displayed id when it is already committed or its commit is
        // pending. A repeated zap to a pending station therefore does not push its timer back.
        if (currentStationId.value == channelId && (stationId.value == channelId || action != null)) return
        currentStationId.onNext(channelId)
        // Only the newest target commits. Each new press cancels the earlier scheduled commit and
        // starts the timeout again.
        action?.let { handler.removeCallbacks(it) }
        action = Runnable {
            // The tracker is told the old committed station closed before the new one opens.
            stationId.value?.let { radioStationTracker.notifyChannelClosed(it) }
            radioStationTracker.notifyChannelOpened(channelId)

            currentStationId.onNext(channelId)
            stationId.onNext(channelId)

            radioRepository.addToRecent(channelId).subscribe()

            // Clearing action marks that no commit is pending, which the guard above and cancelZap
            // rely on.
            action = null
        }
        action?.let {
            if (useDelay)
                handler.postDelayed(it, preferencesRepository.channelSwitchingTimeout)
            else
                it.run()
        }
    }

    public fun zapNext() {
        zapNextSubject.onNext(Unit)
    }

    public fun zapPrevious() {
        zapPreviousSubject.onNext(Unit)
    }

    /**
     * Reverts the displayed id to the committed one, which also makes isZapping false.
     */
    public fun cancelZap() {
        action?.let { handler.removeCallbacks(it) }
        action = null
        currentStationId.onNext(stationId.value ?: "")
    }

    /**
     * Commits a pending zap at once. When no zap is pending it does nothing.
     */
    public fun confirmZap() {
        action?.let { handler.removeCallbacks(it) }
        action?.run()
        action = null
    }

    public fun setCurrentChannels(ids: List<String>) {
        currentChannelIds.onNext(ids)
    }

    /**
     * Emptying currentList also replaces the cursor with one over an empty list. The tracker is
     * told that the committed station closed.
     */
    override fun onCleared() {
        super.onCleared()
        currentList = emptyList()
        currentChannelIds.onNext(emptyList())

        stationId.value?.let { radioStationTracker.notifyChannelClosed(it) }

        disposables.clear()
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
        zapNextDisposable.dispose()
        zapPrevDisposable.dispose()
        loadProgramDisposable?.dispose()
        loadProgramDisposable = null
    }

    override fun resetState() {
        // Clearing the committed id first sends onCreateState back to its loading state and makes
        // the content-status check skip its lookup.
        stationId.onNext("")
        currentChannelIds.onNext(emptyList())
        super.resetState()
    }
}
