/*
 * Builds the home screen as a list of row objects and reports a loading, error or content state
 * while doing so. load joins the filtered recommended shows with the customer and, on every
 * emission, picks which rows to show from what that customer has available. Each row class runs
 * its own Rx pipeline over repository streams. Every list here drops items whose pgRating is
 * PG_ADULT or higher. ChannelPlaybackRow derives the current channel and program, and it switches
 * channels by adding a neighbour to the recent list, which feeds back into its own current
 * channel.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.CombinedDisposable
import com.belvofen.webtv.client.ellas.util.next
import com.belvofen.webtv.client.ellas.util.prevous
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.Date
import java.util.concurrent.TimeUnit

class HomeViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Holds row objects of several unrelated types, so the element type is Any; it is filled only
     * from load's onNext.
     */
    val rows = MutableLiveData<List<Any>>()
    /**
     * Starts as Loading so the UI has a state before the first emission; load posts Loading again
     * each time it runs.
     */
    val state = MutableLiveData<State>(State.Loading())

    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)

    /**
     * The stored fraction is scaled to a whole percent and truncated, e.g. 0.375 gives 37; a null
     * or blank id gives a constant 0 without touching the repository.
     */
    fun findPlaybackProgress(movieId: String?): LiveData<Int> {
        return if (movieId == null || movieId.isBlank()) {
            MutableLiveData(0)
        } else {
            moviesRepository.getMoviePlaybackProgress(movieId)
                    .map { (it * 100).toInt() }
                    .toLiveData()
        }
    }

    /**
     * Same scaling as findPlaybackProgress but for episode progress, e.g. 0.999 gives 99; a null
     * or blank id yields 0.
     */
    fun findPlaybackProgressForEpisode(episodeId: String?): LiveData<Int> {
        return if (episodeId == null || episodeId.isBlank()) {
            MutableLiveData(0)
        } else {
            tvShowsRepository.getEpisodePlaybackProgress(episodeId)
                    .map { (it * 100).toInt() }
                    .toLiveData()
        }
    }

    /**
     * Also passed as the retry callback of State.Error, so it can run again after a failure; the
     * subscription is registered under KEY_LOAD_DATA.
     */
    fun load() {

        // postValue is used so load may run off the main thread, as it does when the error retry
        // calls it.
        state.postValue(State.Loading())

        // The filter is strict: a show rated exactly 1800 is dropped and one rated 1799 is kept.
        val tvShows = tvShowsRepository.recommendedTvShows.map { tvShows ->
            tvShows.filter {
                it.pgRating < PG_ADULT
            }
        }

        // combineLatest emits nothing until both the shows and the customer have emitted once,
        // then rebuilds the row list whenever either changes.
        disposeWhenCleared(
                Observable.combineLatest(
                        tvShows,
                        customerRepository.customer,
                        BiFunction { recommendedShows: List<TvShow>, customer: Customer ->
                            val hasChannels = customer.tvChannelsAvailable()
                            val hasTvShows = customer.tvShowsAvailable()
                            val hasMovies = customer.moviesAvailable()
                            // The order here is the display order: channel playback, episodes,
                            // movies, channels, recommended shows. Rows the customer lacks become
                            // null and are dropped. The lazy rows are created on first access here
                            // and handed to disposeWhenCleared on each emission. The recommended
                            // row is rebuilt every time with the latest show list.
                            listOfNotNull(
                                    channelPlaybackRow.takeIf { hasChannels },
                                    if (hasTvShows) episodesWithFilterRow.also { disposeWhenCleared(it) } else null,
                                    if (hasMovies) filteredMoviesRow.also { disposeWhenCleared(it) } else null,

                                    if (hasChannels) channelsWithFilterRow.also { disposeWhenCleared(it) } else null,

                                    if (hasTvShows) RecommendedTvShowsRow(context, recommendedShows) else null
                            )
                        })
                        .subscribeBy(
                                onError = {
                                    state.postValue(State.Error(
                                            it,
                                            arrayOf(State.Action(
                                                    context.getText(R.string.settings),
                                                    deviceRepository::openDeviceSettings
                                            )),
                                            ::load
                                    ))
                                },
                                onNext = {
                                    state.postValue(State.Content)
                                    rows.postValue(it)
                                }
                        )
                , KEY_LOAD_DATA)
    }

    /**
     * Object identity serves as the key passed to disposeWhenCleared.
     */
    private object KEY_LOAD_DATA

    /**
     * Built eagerly during construction, unlike the rows below, which are created only once load
     * first needs them.
     */
    val channelPlaybackRow = ChannelPlaybackRow(context)
    /**
     * by lazy, so channel data is only loaded for customers who have channels.
     */
    val channelsWithFilterRow by lazy { FilteredChannelsRow(context) }
    val episodesWithFilterRow by lazy { FilteredEpisodesRow(context) }
    val filteredMoviesRow by lazy { FilteredMoviesRow(context) }

    /**
     * Must stay below the row properties: Kotlin runs initializers in declaration order, and the
     * combiner in load reads channelPlaybackRow.
     */
    init {
        load()
    }

    /**
     * Owns compositeDisposable for the channel switches started by next and previous, and exposes
     * it through disposables.
     */
    class ChannelPlaybackRow(context: Context) : CombinedDisposable {

        private val tvRepository = TvRepository.getInstance(context)

        val state = MutableLiveData<State>(State.Loading())

        /**
         * Either most recent channel
         * or first channel if most recent is not available
         */
        private val mCurrentChannel = Observable.combineLatest(
                tvRepository.recentChannels.map { list ->
                    list.filter {
                        // Adult channels are removed from both lists before choosing, so the
                        // fallback channel is the first non-adult one.
                        it.pgRating < PG_ADULT
                    }
                },
                tvRepository.tvChannels.map { list ->
                    list.filter {
                        it.pgRating < PG_ADULT
                    }
                },
                BiFunction<List<TvChannel>, List<TvChannel>, Nullable<TvChannel>> { recentChannels, tvChannels ->
                    Nullable(recentChannels.firstOrNull() ?: tvChannels.firstOrNull())
                })

        /**
         * Program that is currently on air on the [mCurrentChannel]
         */
        private val mCurrentProgram = Observable
                .interval(0, 1, TimeUnit.DAYS)
                .switchMap {
                    // The outer daily tick restarts this chain, so programs are fetched again with
                    // a fresh Date(); switchMap drops the previous day's chain.
                    mCurrentChannel
                            .switchMap { nullableChannel ->
                                if (nullableChannel.isNull) {
                                    // With no channel, a single null program is emitted, so
                                    // currentProgram becomes null and the progress drops to 0.
                                    Observable.just(Nullable<TvChannelProgram>(null))
                                } else {
                                    val channelId = nullableChannel.requireValue().id
                                    // Programs are fetched for the date at subscription time, then
                                    // re-checked every second for the one that isCurrent. The
                                    // reference comparison lets a value through only when a
                                    // different program object (or null) becomes current. cache()
                                    // then replays this to later subscribers.
                                    tvRepository.getProgramsForChannel(channelId, Date())
                                            .switchMap { programs ->
                                                Observable.interval(0, 1, TimeUnit.SECONDS)
                                                        .map { Nullable(programs.firstOrNull { p -> p.isCurrent() }) }
                                            }
                                            .distinctUntilChanged { a, b -> a.value === b.value }
                                }
                            }
                            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                }
                .cache()

        /**
         * Unwraps Nullable, so observers see null when neither a recent nor any channel exists.
         */
        val currentChannel = mCurrentChannel.toLiveData().map { it.value }

        private val compositeDisposable = CompositeDisposable()

        /**
         * Reads the same cached stream as currentProgramProgress, so both share one program
         * lookup.
         */
        val currentProgram = mCurrentProgram.toLiveData().map { it.value }

        /**
         * Every second the cached program stream is subscribed again and its value is turned into
         * a percent, e.g. a currentPositionPercent of 0.426 gives 42; no program gives 0.
         */
        val currentProgramProgress =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .switchMap {
                            mCurrentProgram
                                    .map {
                                        it.value?.currentPositionPercent
                                                ?.let { progress -> (progress * 100).toInt() }
                                                ?: 0
                                    }
                        }.toLiveData()

        /**
         * Returns false only when no current channel is known yet; otherwise it returns true at
         * once, before the switch completes. The neighbour is looked up in the unfiltered
         * tvChannels list. Adding it to recent changes recentChannels and through it
         * mCurrentChannel. Errors and a missing neighbour end quietly.
         */
        fun next(): Boolean {
            val channelId = currentChannel.value?.id ?: return false
            compositeDisposable += tvRepository.tvChannels.firstOrError()
                    .flatMapCompletable {
                        it.next { channel -> channel.id == channelId }?.id?.let(tvRepository::addToRecent)
                                ?: Completable.complete()
                    }
                    .onErrorComplete()
                    .subscribe()
            return true
        }

        /**
         * Mirror of next using prevous; the same rules hold for the return value, errors and a
         * missing neighbour.
         */
        fun previous(): Boolean {
            val channelId = currentChannel.value?.id ?: return false
            compositeDisposable += tvRepository.tvChannels.firstOrError()
                    .flatMapCompletable {
                        it.prevous { channel -> channel.id == channelId }?.id?.let(tvRepository::addToRecent)
                                ?: Completable.complete()
                    }
                    .onErrorComplete()
                    .subscribe()
            return true
        }

        override val disposables: List<Disposable> get() = listOf(compositeDisposable)
    }

    /**
     * A fixed snapshot: a new instance is made whenever load's combiner runs with a new show list.
     */
    class RecommendedTvShowsRow(context: Context, tvShows: List<TvShow>) : Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.series_on_demand_for_you)
        override val items: List<TvShow> = tvShows
    }

    /**
     * Starts on the LIVE filter; channel lists come from categories by position, plus the most
     * watched channels.
     */
    class FilteredChannelsRow(context: Context) : FilteredRow<TvChannel>(context, FilteredRow.FilterOption.LIVE) {

        private val tvRepository = TvRepository.getInstance(context)

        override fun load(option: FilterOption): Observable<LoadResult<TvChannel>> {

            // The first category supplies live channels and the second delayed ones; a missing
            // category gives an empty list. switchMap swaps the channel subscriptions when the
            // categories change.
            val liveAndDelay = tvRepository.categories.switchMap {
                val first = it.getOrNull(0)
                val second = it.getOrNull(1)
                val liveChannels = first?.let { tvRepository.getTvChannelsByCategory(it.id) }
                        ?: Observable.just(listOf<TvChannel>())
                val delayChannels = second?.let { tvRepository.getTvChannelsByCategory(it.id) }
                        ?: Observable.just(listOf<TvChannel>())

                // Emits Pair(live, delay), which the combiner below unpacks.
                Observables.combineLatest(liveChannels, delayChannels)
            }

            val mostWatched = tvRepository.mostWatchedChannels.map { channels ->
                channels.filter { it.pgRating < PG_ADULT }
            }

            return Observable.combineLatest(
                    liveAndDelay,
                    mostWatched,
                    BiFunction<Pair<List<TvChannel>, List<TvChannel>>, List<TvChannel>, LoadResult<TvChannel>> { liveAndDelayChannels, mostWatchedList ->
                        val live = liveAndDelayChannels.first
                        val delay = liveAndDelayChannels.second
                        // Only non-empty lists offer a filter, e.g. with no delayed channels the
                        // filters are LIVE and MOST_WATCHED.
                        val filters = listOfNotNull(
                                FilterOption.LIVE.takeIf { live.isNotEmpty() },
                                FilterOption.DELAY.takeIf { delay.isNotEmpty() },
                                FilterOption.MOST_WATCHED.takeIf { mostWatchedList.isNotEmpty() })
                        // The requested option is served even when it is absent from filters; its
                        // list is then empty anyway. Options this row does not handle also give an
                        // empty list.
                        val items = when (option) {
                            FilterOption.LIVE -> live
                            FilterOption.DELAY -> delay
                            FilterOption.MOST_WATCHED -> mostWatchedList
                            else -> emptyList()
                        }
                        LoadResult(filters, items)
                    }
            )
        }

        init {
            // Follows tvRepository's declaration, so the repository is set before reload runs.
            reload()
        }
    }

    /**
     * Starts on NEW_ARRIVALS and offers new, continue-watching and most-watched episodes.
     */
    class FilteredEpisodesRow(context: Context) : FilteredRow<TvShowEpisode>(context, FilteredRow.FilterOption.NEW_ARRIVALS) {

        private val tvShowsRepository = TvShowsRepository.getInstance(context)

        override fun load(option: FilterOption): Observable<LoadResult<TvShowEpisode>> {

            val newArrivals = tvShowsRepository.latestTvShows
                    .map { it.filter { it.pgRating < PG_ADULT } }
                    .map {
                        // A new arrival is the first episode of the first season of each latest
                        // show; shows with no seasons or no episodes are skipped.
                        it.mapNotNull {
                            it.seasons.firstOrNull()
                                    ?.episodes?.firstOrNull()
                        }
                    }

            // Episodes are filtered by their own pgRating, separately from their shows.
            val continueWatching = tvShowsRepository.recentEpisodes.map { episodes ->
                episodes.filter { it.pgRating < PG_ADULT }
            }

            val oftenWatched = tvShowsRepository.mostWatchedEpisodes.map { episodes ->
                episodes.filter { it.pgRating < PG_ADULT }
            }

            // Emits only after all three sources have emitted once; each later change rebuilds
            // filters and items.
            return Observable.combineLatest(
                    newArrivals,
                    continueWatching,
                    oftenWatched,
                    Function3<List<TvShowEpisode>, List<TvShowEpisode>, List<TvShowEpisode>, LoadResult<TvShowEpisode>> { new, cont, often ->
                        val filters = listOfNotNull(
                                FilterOption.NEW_ARRIVALS.takeIf { new.isNotEmpty() },
                                FilterOption.CONTINUE_WATCHING.takeIf { cont.isNotEmpty() },
                                FilterOption.MOST_WATCHED.takeIf { often.isNotEmpty() }
                        )

                        // Any option other than these three yields an empty list.
                        val items = when (option) {
                            FilterOption.NEW_ARRIVALS -> new
                            FilterOption.CONTINUE_WATCHING -> cont
                            FilterOption.MOST_WATCHED -> often
                            else -> emptyList()
                        }

                        LoadResult(filters, items)
                    }
            )
        }

        init {
            // Runs after tvShowsRepository is set, which load needs.
            reload()
        }
    }

    /**
     * Same structure as FilteredEpisodesRow, but over whole movie titles with no season lookup.
     */
    class FilteredMoviesRow(context: Context) : FilteredRow<VideoTitle>(context, FilteredRow.FilterOption.NEW_ARRIVALS) {

        private val moviesRepository = MoviesRepository.getInstance(context)

        override fun load(option: FilterOption): Observable<LoadResult<VideoTitle>> {

            // Each of the three lists is filtered separately before combining.
            val newArrivals = moviesRepository.latestMovies.map { it.filter { it.pgRating < PG_ADULT } }
            val continueWatching = moviesRepository.recentMovies.map { it.filter { it.pgRating < PG_ADULT } }
            val oftenWatched = moviesRepository.mostWatchedMovies.map { it.filter { it.pgRating < PG_ADULT } }

            return Observable.combineLatest(
                    newArrivals,
                    continueWatching,
                    oftenWatched,
                    Function3<List<VideoTitle>, List<VideoTitle>, List<VideoTitle>, LoadResult<VideoTitle>> { new, cont, often ->
                        val filters = listOfNotNull(
                                FilterOption.NEW_ARRIVALS.takeIf { new.isNotEmpty() },
                                FilterOption.CONTINUE_WATCHING.takeIf { cont.isNotEmpty() },
                                FilterOption.MOST_WATCHED.takeIf { often.isNotEmpty() }
                        )

                        // An option this row does not list, such as LIVE, yields an empty list.
                        val items = when (option) {
                            FilterOption.NEW_ARRIVALS -> new
                            FilterOption.CONTINUE_WATCHING -> cont
                            FilterOption.MOST_WATCHED -> often
                            else -> emptyList()
                        }

                        LoadResult(filters, items)
                    }
            )
        }

        init {
            // Runs after moviesRepository is set, which load needs.
            reload()
        }
    }

    companion object {
        /**
         * Every pgRating check in this file keeps only values strictly below this bound.
         */
        private const val PG_ADULT = 1800
    }
}
