/*
 * Drives a TV channel playback screen around two ids: a committed channel id (channelId) and a
 * tentative one (currentChannelId) that zapping moves ahead of it. The tentative id becomes
 * committed after a delay or on confirmZap. onCreateState turns repository streams for the
 * committed channel into Loading, Content or Error states. As a side effect it refreshes
 * currentList, circular, mPlaylistUrl and mIsEpgEnabled, which zapping and other callers read.
 * loadEpg fills mProgram with the program guide, which feeds currentProgram, record and the
 * actions row, and onCleared releases the subscriptions held in fields or the composite.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.ui.activity.TvChannelPreferencesActivity
import com.belvofen.webtv.client.modern.util.Circular
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

class TvChannelPlaybackViewModel(app: Application) : StateViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)

    /**
     * Committed channel id, with the empty string meaning no channel. It drives onCreateState,
     * onContentRestricted and getLiveProgram, and is what the tracker is told to close.
     */
    private val channelId = BehaviorSubject.createDefault("")

    /**
     * Tentative channel id shown while zapping. It differs from channelId only while a commit is
     * pending (see isZapping) and feeds currentChannelObservable.
     */
    internal val currentChannelId = BehaviorSubject.createDefault("")

    /**
     * Each assignment rebuilds circular, starting at the current channel's position or at index 0
     * if that channel is not in the new list. For example, list [a, b, c] with currentChannelId b
     * starts the circular at index 1.
     */
    internal var currentList by Delegates.observable(emptyList<TvChannel>()) { _, _, newValue ->
        val index = newValue.indexOfFirst { it.id == currentChannelId.value }

        circular = Circular.create(newValue, if (index >= 0) index else 0)
    }

    /**
     * Ids of the channel group to zap through, set by setCurrentChannels or
     * updateCurrentChannelsWithPlaylist. onCreateState reads it only when
     * displayCurrentChannelGroup is on.
     */
    private val currentChannelIds = BehaviorSubject.createDefault<List<String>>(emptyList())

    private val preferencesRepository = PreferencesRepository.getInstance(app)

    /**
     * Main-thread handler that runs the delayed commit posted by setChannelIdInternal.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val disposables = CompositeDisposable()

    /**
     * Holds the single live onContentRestricted subscription; a new call disposes the previous
     * one.
     */
    private var contentStatusDisposable: Disposable? = null

    private val infoRepository = InfoRepository.getInstance(app)

    /**
     * Program guide for the channel most recently passed to loadEpg. It is reset to an empty list
     * when loading fails.
     */
    private val mProgram = BehaviorSubject.createDefault<List<TvChannelProgram>>(emptyList())

    /**
     * Pending commit for a zap. It is null when nothing is pending, and the Runnable clears it
     * itself once it has run.
     */
    private var action: Runnable? = null

    internal val mIsEpgEnabled = BehaviorSubject.createDefault(false)

    private val tvChannelTracker = TvChannelTracker(app)

    private val zapNextSubject: PublishSubject<Unit> = PublishSubject.create()

    private val zapPreviousSubject: PublishSubject<Unit> = PublishSubject.create()

    private val customerRepository = CustomerRepository.getInstance(context)

    private var loadProgramDisposable: Disposable? = null

    private var liveProgramDisposable: Disposable? = null

    private var playlistDisposable: Disposable? = null

    val playlistUrl: String?
        get() = mPlaylistUrl

    internal var mPlaylistUrl: String? = null
    internal var mChannel: TvChannel? = null

    internal var circular: Circular<TvChannel>? = null

    val playPauseAction: PlaybackActionType.ActionPlayPause = PlaybackActionType.ActionPlayPause()

    /**
     * sample emits at most the latest press per channelZappingTimeout window and nothing in
     * windows without a press. With a 300 ms timeout, five presses within one window move only one
     * channel.
     */
    private val zapNextDisposable = zapNextSubject
        .sample(preferencesRepository.channelZappingTimeout, TimeUnit.MILLISECONDS)
        .subscribe {
            val list = currentList

            // With fewer than two channels there is nothing to move to.
            if (list.size < 2) {
                return@subscribe
            }

            val channel = circular?.next()
            val channelId = channel?.id ?: return@subscribe

            // The channel commit is delayed, but the program guide is loaded at once for the
            // tentative channel so it can be shown during zapping.
            setChannelIdInternal(channelId)
            loadEpg(channelId)
        }

    private val zapPrevDisposable = zapPreviousSubject
        .sample(preferencesRepository.channelZappingTimeout, TimeUnit.MILLISECONDS)
        .subscribe {
            val list = currentList

            if (list.size < 2) {
                return@subscribe
            }

            val channel = circular?.previous()
            val channelId = channel?.id ?: return@subscribe

            setChannelIdInternal(channelId)
            loadEpg(channelId)
        }

    /**
     * First program in the loaded guide flagged as current, or null when none is.
     */
    val currentProgramInfo: TvChannelProgram?
        get() = mProgram.value?.firstOrNull { it.isCurrent }

    val currentChannel: TvChannel?
        get() = mChannel

    /**
     * True while a zap target is waiting to be committed or was cancelled before currentChannelId
     * was reset.
     */
    fun isZapping(): Boolean {
        return currentChannelId.value != channelId.value
    }

    fun addChannelToFavorite() {
        val channel = currentChannel ?: return

        // Fire-and-forget: the result and errors of the favorite change are not observed here, and
        // the analytics event is logged regardless.
        tvRepository
            .addChannelToFavorite(channel.id)
            .subscribe()

        AnalyticsTracker.getInstance(context).logTvChannelFavorite(channel.id, true)
    }

    fun removeChannelFromFavorite() {
        val channel = currentChannel ?: return

        tvRepository
            .removeChannelFromFavorite(channel.id)
            .subscribe()

        AnalyticsTracker.getInstance(context).logTvChannelFavorite(channel.id, false)
    }

    fun record() {
        // Returns silently when no loaded program is current, so no loading toast appears.
        val programId = mProgram.value?.firstOrNull { it.isCurrent }?.id ?: return

        context.toast(R.string.loading, 0)

        val disposable = tvRepository
            .recordTvProgram(programId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { context.toast(it.findMessage(context)) },
                onComplete = { context.toast(R.string.program_recorded) }
            )

        // Kept in the composite so an in-flight recording request is cleared in onCleared.
        disposables += disposable
    }

    fun openSettings() {
        // Uses the tentative id, so settings open for the channel being zapped to, not only the
        // committed one.
        val id = currentChannelId.value.orEmpty()
        if (id.isBlank()) return

        TvChannelPreferencesActivity.start(context, id)
    }

    /**
     * Loads the guide and commits immediately without the switching delay. If id already equals
     * currentChannelId, setChannelIdInternal returns early and nothing is committed.
     */
    fun setChannelId(id: String) {
        loadEpg(id)
        setChannelIdInternal(id, false)
    }

    private fun loadEpg(channelId: String) {
        // Disposing the earlier request keeps a slow response for a previous channel from
        // overwriting mProgram.
        loadProgramDisposable?.dispose()

        val disposable = tvRepository
            .getProgramsForChannel(channelId, Date())
            .subscribeBy(
                onError = {
                    mProgram.onNext(emptyList())
                },
                onNext = {
                    mProgram.onNext(it)
                }
            )

        loadProgramDisposable = disposable
    }

    private fun setChannelIdInternal(id: String, useDelay: Boolean = true) {
        // Repeating the same target neither restarts the timer nor commits again.
        if (currentChannelId.value == id) return

        currentChannelId.onNext(id)

        // Only the latest zap target may commit; an earlier pending Runnable is dropped.
        action?.let { handler.removeCallbacks(it) }

        // On commit, the tracker closes the previously committed channel before opening the new
        // one. Both ids are then set, so onCreateState switches to the new channel and the channel
        // is added to recents.
        action = Runnable {
            channelId.value?.let { tvChannelTracker.notifyChannelClosed(it) }
            tvChannelTracker.notifyChannelOpened(id)

            currentChannelId.onNext(id)
            channelId.onNext(id)

            tvRepository.addToRecent(id).subscribe()

            action = null
        }

        // With the delay, the commit runs after channelSwitchingTimeout milliseconds unless
        // cancelled, confirmed or replaced; without it, it runs synchronously here.
        if (useDelay) {
            handler.postDelayed(action!!, preferencesRepository.channelSwitchingTimeout)
        } else {
            action?.run()
        }
    }

    fun zapNext() {
        zapNextSubject.onNext(Unit)
    }

    fun zapPrevious() {
        zapPreviousSubject.onNext(Unit)
    }

    /**
     * Drops the pending commit and moves the tentative id back to the committed channel.
     */
    fun cancelZap() {
        action?.let { handler.removeCallbacks(it) }
        action = null

        currentChannelId.onNext(channelId.value ?: "")
    }

    /**
     * Runs the pending commit now instead of waiting; does nothing when no zap is pending.
     */
    fun confirmZap() {
        action?.let { handler.removeCallbacks(it) }
        action?.run()
        action = null
    }

    fun setCurrentChannels(ids: List<String>) {
        currentChannelIds.onNext(ids)
    }

    /**
     * Follows the committed channel with switchMap, so only the latest channel's status is
     * delivered. A blank id maps to ContentLimits(-1), which the total >= 0 filter drops, so the
     * callback never runs without a channel; it runs on the main thread.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()

        val disposable = channelId
            .switchMap { channelId ->
                if (channelId.isBlank()) {
                    Observable.just(ContentLimits(-1))
                } else {
                    infoRepository.getContentStatus(ContentInfo(channelId, ContentInfo.Type.TV))
                }
            }
            .filter { status ->
                // Filter error content limits data
                status.total >= 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                action(status)
            }

        contentStatusDisposable = disposable
    }

    /**
     * For each distinct tentative id, joins the channel list with the categories, genres,
     * countries and languages the channel references by id, and stores the channel in mChannel as
     * a side effect. An unknown id throws inside the inner stream, where onErrorResumeNext turns
     * it into an empty stream, so later ids still emit. The final distinctUntilChanged relies on
     * data class equality.
     */
    val currentChannelObservable: Observable<CurrentChannel> = currentChannelId
        .distinctUntilChanged()
        .switchMap { channelId ->
            Observables.combineLatest(
                tvRepository.tvChannels,
                Observables.combineLatest(
                    tvRepository.categories,
                    tvRepository.genres,
                    tvRepository.countries,
                    tvRepository.languages
                ) { categories, genres, countries, languages ->
                    ItemData(categories, genres, countries, languages)
                }
            ) { channels, data ->
                val channel = channels.firstOrNull { it.id == channelId } ?: throw NoSuchElementException()
                mChannel = channel

                CurrentChannel(
                    channel,
                    data.categories.filter { category -> channel.categories.contains(category.id) },
                    data.genres.filter { genre -> channel.genres.contains(genre.id) },
                    data.countries.filter { country -> channel.countries.contains(country.id) },
                    data.languages.filter { language -> channel.languages.contains(language.id) }
                )
            }.onErrorResumeNext(Function<Throwable, Observable<CurrentChannel>> { Observable.empty() })
        }
        .onErrorResumeNext(Function<Throwable, Observable<CurrentChannel>> { Observable.empty() })
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * A blank committed id yields LoadingState. Otherwise LoadingState is emitted first, then one
     * ContentState per change in any combined source. An error reaching onErrorReturn emits
     * ErrorState and ends the stream.
     */
    override fun onCreateState(): Observable<State> {
        return channelId
            .distinctUntilChanged()
            .switchMap { channelId ->
                if (channelId.isBlank()) {
                    Observable.just<State>(LoadingState())
                } else {
                    val combined = Observables.combineLatest(
                        tvRepository.config,
                        tvRepository.tvChannels,
                        tvRepository.isTvChannelFavorite(channelId),
                        tvRepository.getTvChannelSource(channelId).map { Result.success(it) }.onErrorReturn { Result.failure(it) },
                        preferencesRepository.displayRecentChannels.switchMap {
                            if (it) {
                                tvRepository.recentChannels
                            } else {
                                Observable.just(emptyList())
                            }
                        },
                        preferencesRepository.displayFavoriteChannels.switchMap {
                            if (it) {
                                tvRepository.favoriteChannels
                            } else {
                                Observable.just(emptyList())
                            }
                        },
                        preferencesRepository.displayRelatedChannels.switchMap {
                            if (it) {
                                tvRepository.getRelatedChannels(channelId)
                            } else {
                                Observable.just(emptyList())
                            }
                        },
                        preferencesRepository.displayCurrentChannelGroup.switchMap {
                            if (it) {
                                currentChannelIds
                            } else {
                                Observable.just(emptyList())
                            }
                        },
                        Observables.combineLatest(
                            mProgram,
                            customerRepository.currentProfile,
                            customerRepository.customer,
                        )
                    ) { config, channels, isFavorite, result, recentChannels, favoriteChannels, relatedChannels, previousChannels, group ->
                        val programs = group.first
                        // The Result emitted by currentProfile is unwrapped with value, so a
                        // missing profile gives a null profile.
                        val profile = group.second.value
                        val customer = group.third

                        // Published on every combination, so mIsEpgEnabled tracks the config for
                        // whoever observes it.
                        mIsEpgEnabled.onNext(config.epg.isEnabled)

                        // Keeps group order and drops ids with no matching channel. For example,
                        // group [x, y] where only x is known gives [x]; an empty result falls back
                        // to all channels.
                        currentList = previousChannels.mapNotNull { id -> channels.firstOrNull { it.id == id } }

                        if (currentList.isEmpty()) {
                            currentList = channels
                        }

                        val mediaStream = result.getOrNull()
                        // Only the first URL of the stream is kept as the playlist URL; it is null
                        // when the source failed or has no URLs.
                        mPlaylistUrl = mediaStream?.urls?.firstOrNull()

                        // first throws when the committed id is not among the channels, which ends
                        // the state stream with ErrorState.
                        val channel = channels.first { it.id == channelId }

                        ContentState(
                            channel = channel,
                            sourceError = result.exceptionOrNull(),
                            source = result.getOrNull(),
                            currentRow = CurrentRow(currentList),
                            actionsRow = ActionsRow(
                                context,
                                playPauseAction,
                                isFavorite = isFavorite,
                                isEpgEnabled = config.epg.isEnabled,
                                haveProgram = programs.any { it.isCurrent },
                                haveCatchup = channel.isCatchupAvailable,
                                haveNpvr = customer.npvrAvailable()
                            ),
                            favoritesRow = FavoritesRow(favoriteChannels),
                            recentsRow = RecentsRow(recentChannels),
                            relatedRow = RelatedRow(relatedChannels),
                            profile = profile,
                        )
                    }

                    // concatArrayEager subscribes to both at once but emits the combined states
                    // only after LoadingState.
                    Observable.concatArrayEager<State>(Observable.just(LoadingState()), combined)
                }
            }
            .onErrorReturn { ErrorState(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal data class ItemData(
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>,
    )

    data class CurrentChannel(
        val channel: TvChannel,
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>,
    )

    override fun onCleared() {
        super.onCleared()

        /**
         * Clearing the group and list leaves no stale channels for zapping through the shared
         * subjects.
         */
        currentList = emptyList()
        currentChannelIds.onNext(emptyList())

        /**
         * Reports the committed channel as closed, pairing with the open sent by the last commit.
         */
        channelId.value?.let { tvChannelTracker.notifyChannelClosed(it) }

        disposables.clear()

        contentStatusDisposable?.dispose()
        contentStatusDisposable = null

        zapNextDisposable.dispose()
        zapPrevDisposable.dispose()

        loadProgramDisposable?.dispose()
        loadProgramDisposable = null

        liveProgramDisposable?.dispose()
        liveProgramDisposable = null
    }

    /**
     * Blank ids make onCreateState emit LoadingState and stop content-status lookups before the
     * base reset.
     */
    override fun resetState() {
        channelId.onNext("")
        currentChannelId.onNext("")
        currentChannelIds.onNext(emptyList())

        super.resetState()
    }

    class LoadingState : State

    class ContentState(
        val channel: TvChannel,
        val sourceError: Throwable?,
        val source: MediaStream?,
        val currentRow: CurrentRow,
        val actionsRow: ActionsRow,
        val favoritesRow: FavoritesRow,
        val recentsRow: RecentsRow,
        val relatedRow: RelatedRow,
        val profile: Profile?,
    ) : State

    class ErrorState(val error: Throwable) : State

    /**
     * Every second, re-checks which loaded program is flagged current, starting immediately
     * because the interval's initial delay is 0. It emits a failure with NoSuchElementException
     * when none is, and a new guide list restarts the ticking.
     */
    val currentProgram: Observable<Result<TvChannelProgram>> = mProgram
        .switchMap { programs -> Observable.interval(0, 1, TimeUnit.SECONDS).map { programs } }
        .map { programs ->
            programs.firstOrNull { it.isCurrent }?.let { Result.success(it) }
                ?: Result.failure(NoSuchElementException())
        }

    /**
     * A blank committed id reports success(null) synchronously and returns an already-disposed
     * handle. Otherwise only one lookup is in flight, and the callback runs on the main thread
     * with the current program or null.
     */
    fun getLiveProgram(onResult: (Result<TvChannelProgram?>) -> Unit): Disposable {
        val id = channelId.value
        if (id.isNullOrBlank()) {
            onResult(Result.success(null))
            return Disposables.disposed()
        }

        liveProgramDisposable?.dispose()

        val disposable = tvRepository
            .getProgramsForChannel(id, Date())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onResult(Result.failure(it)) },
                onNext = { onResult(Result.success(it.firstOrNull { program -> program.isCurrent })) }
            )

        liveProgramDisposable = disposable

        // The returned handle reads the field, so disposing it cancels whichever lookup is current
        // at that moment, not necessarily the one this call started.
        return object : Disposable {
            override fun isDisposed(): Boolean {
                return liveProgramDisposable?.isDisposed ?: false
            }

            override fun dispose() {
                liveProgramDisposable?.dispose()
                liveProgramDisposable = null
            }
        }
    }

    fun updateCurrentChannelsWithPlaylist(playlist: Playlist) {
        // Each supported playlist type maps to its repository channel stream; any other type
        // returns without touching the current group.
        val channels = when (playlist) {
            is AllPlaylist -> tvRepository.tvChannels
            is SearchPlaylist -> tvRepository.findChannels(playlist.query)
            is PopularPlaylist -> tvRepository.popularChannels
            is LatestAddtionsPlaylist -> tvRepository.latestChannels
            is FavoritePlaylist -> tvRepository.favoriteChannels
            is CategoryPlaylist -> tvRepository.getChannelsByCategory(playlist.category.id)
            is LanguagePlaylist -> tvRepository.getChannelsByLanguage(playlist.language.id)
            is GenrePlaylist -> tvRepository.getChannelsByGenre(playlist.genre.id)
            is CountryPlayList -> tvRepository.getChannelsByCountry(playlist.country.id)
            is RecentPlaylist -> tvRepository.recentChannels
            is MostWatchedPlaylist -> tvRepository.mostWatchedChannels
            else -> return
        }

        // CompositeDisposable.remove also disposes the removed item, so the previous playlist
        // subscription stops updating the group.
        playlistDisposable?.let { disposables.remove(it) }

        // Errors become an empty list, which onCreateState treats as no group and so falls back to
        // all channels.
        val disposable = channels
            .onErrorReturn { emptyList() }
            .subscribe { list -> setCurrentChannels(list.map { channel -> channel.id }) }

        playlistDisposable = disposable
        disposables += disposable
    }

    class CurrentRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class ProgramRow(program: List<TvChannelProgram>) : Row<TvChannelProgram>(program)

    /**
     * Builds the action list in a fixed order: favorites if that menu is available, then
     * play/pause, guide, subtitles/audio, restart, info and record. Record needs nPVR, catch-up
     * and a current program together; for example, nPVR and catch-up without a current program
     * give restart but neither info nor record.
     */
    class ActionsRow(
        context: Context,
        playPauseAction: PlaybackActionType.ActionPlayPause,
        isFavorite: Boolean,
        isEpgEnabled: Boolean,
        haveProgram: Boolean,
        haveCatchup: Boolean,
        haveNpvr: Boolean,
    ) : Row<PlaybackActionType>(mutableListOf<PlaybackActionType>().apply {
        if (MenuItemType.FAVORITES.isAvailable(context)) {
            add(PlaybackActionType.ActionFavorites(isFavorite))
        }

        add(playPauseAction)

        if (isEpgEnabled) {
            add(PlaybackActionType.ActionProgramGuide)
        }

        add(PlaybackActionType.ActionSwitchSubtitlesAndAudio)

        if (haveCatchup) {
            add(PlaybackActionType.Restart)
        }

        if (haveProgram) {
            add(PlaybackActionType.ActionInfo)
        }

        if (haveNpvr and haveCatchup and haveProgram) {
            add(PlaybackActionType.ActionRecord)
        }
    })

    class FavoritesRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class RecentsRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class RelatedRow(channels: List<TvChannel>) : Row<TvChannel>(channels)
}
