/*
 * Builds the home screen's content rows by combining seven repository streams and publishing the
 * result through LiveData. Whenever any source emits, load rebuilds every row from the latest
 * values. It then posts the row list, a ticker message made from ticker promos, and a ViewState.
 * load runs once at construction and again on retry, and each call replaces the previous combined
 * subscription. The favorite helpers keep their subscriptions in a separate composite, and
 * onCleared releases both that composite and the combined subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function7
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class HomeViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Row with no title that holds every promo whose type is not PROMO_TICKER.
     */
    data class PromosRow(
        override val items: List<Promo>
    ) : Row<Promo>() {
        override val title: CharSequence? = null
    }

    data class ChannelsRow(
        override val title: CharSequence,
        override val items: List<TvChannel>
    ) : Row<TvChannel>()

    data class EpisodesRow(
        override val title: CharSequence,
        override val items: List<TvShowEpisode>
    ) : Row<TvShowEpisode>()

    data class MoviesRow(
        override val title: CharSequence,
        override val items: List<VideoTitle>
    ) : Row<VideoTitle>()

    data class TvShowsRow(
        override val title: CharSequence,
        override val items: List<TvShow>
    ) : Row<TvShow>()

    data class AppsRow(
        override val title: CharSequence,
        override val items: List<DeviceRepository.App>
    ) : Row<DeviceRepository.App>()

    /**
     * Holds only the combined stream from load, kept apart from disposables so a reload can drop
     * it without touching the favorite subscriptions.
     */
    private var disposable: Disposable? = null

    val rows = MutableLiveData<List<Row<*>>>()

    private val promosRepository = PromosRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val deviceRepository = DeviceRepository.getInstance(app)

    private val feed = BehaviorSubject.create<List<Promo>>()
    /**
     * Twenty en-space characters joined together, used as the gap between ticker titles in
     * feedMessage.
     */
    private val separator = Array(20) { "\u2002" }.joinToString(separator = "")

    fun toggleChannelFavorite(id: String) {
        // The subscription is added to disposables so that onCleared disposes it if the toggle has
        // not finished.
        disposables += tvRepository.toggleChannelFavorite(id).subscribe()
    }

    fun isTvChannelFavorite(id: String, onResult: (Boolean) -> Unit) {
        // firstOrError takes a single value, so onResult runs at most once, and it runs on the
        // main thread.
        disposables += tvRepository.isTvChannelFavorite(id).firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> onResult(result) }
    }

    val feedMessage = MutableLiveData<CharSequence?>()
    val state = MutableLiveData<ViewState>(ViewState.Loading())

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * rows, state, feedMessage and the repositories that load uses.
     */
    init {
        load()
    }

    fun load() {
        // postValue may be called from any thread, and the value is delivered on the main thread.
        state.postValue(ViewState.Loading())
        // Disposing the previous combined stream keeps two pipelines from posting rows at the same
        // time.
        disposable?.dispose()

        val promos = promosRepository.promotions
        val recommendedChannels = tvRepository.getRecommendedChannels()
        val recentChannels = tvRepository.getRecentChannels()
        val unfinishedEpisodes = tvShowsRepository.getUnfinishedEpisodes()
        val recommendedMovies = moviesRepository.getRecommendedMovies()
        val recommendedTvShows = tvShowsRepository.getRecommendedTvShows()
        // combineLatest emits only after every source has emitted once, so the non-launcher case
        // still needs a single empty list to let the other rows appear.
        val recommendedApps = if (DeviceRepository.isLauncher()) {
            deviceRepository.getRecommendedApps()
        } else {
            Observable.just(emptyList())
        }
        // After the first full set of values arrives, an emission from any one source rebuilds all
        // rows. The combiner returns Unit and works only through the values it posts.
        disposable = Observable.combineLatest(
            promos,
            recommendedChannels,
            recentChannels,
            unfinishedEpisodes,
            recommendedMovies,
            recommendedTvShows,
            recommendedApps,
            Function7<List<Promo>, List<TvChannel>, List<TvChannel>, List<TvShowEpisode>, List<VideoTitle>, List<TvShow>, List<DeviceRepository.App>, Unit> { promos, recommendedChannels, recentChannels, unfinishedEpisodes, recommendedMovies, recommendedTvShows, recommendedApps ->
                buildList {
                    // Example: promos [T (ticker), A, B] give a PromosRow of [A, B], and T's title
                    // feeds the ticker text instead.
                    val tickers = promos.filter { it.type == PromoType.PROMO_TICKER }
                    val notTickers = promos.minus(tickers)
                    // Each row is added only if its list is non-empty, so the row order is fixed
                    // but any row may be missing.
                    if (notTickers.isNotEmpty()) {
                        add(PromosRow(notTickers))
                    }
                    if (recommendedChannels.isNotEmpty()) {
                        add(
                            ChannelsRow(
                                FutureUtils.getContext(this@HomeViewModel)
                                    .getText(R.string.live_tv_recommended_for_you),
                                recommendedChannels
                            )
                        )
                    }
                    if (recentChannels.isNotEmpty()) {
                        add(
                            ChannelsRow(
                                FutureUtils.getContext(this@HomeViewModel)
                                    .getText(R.string.recently_watched),
                                recentChannels
                            )
                        )
                    }
                    if (unfinishedEpisodes.isNotEmpty()) {
                        add(
                            EpisodesRow(
                                FutureUtils.getContext(this@HomeViewModel)
                                    .getText(R.string.continue_watching),
                                unfinishedEpisodes
                            )
                        )
                    }
                    if (recommendedMovies.isNotEmpty()) {
                        add(
                            MoviesRow(
                                FutureUtils.getContext(this@HomeViewModel)
                                    .getText(R.string.movies_recommended_for_you),
                                recommendedMovies
                            )
                        )
                    }
                    if (recommendedTvShows.isNotEmpty()) {
                        add(
                            TvShowsRow(
                                FutureUtils.getContext(this@HomeViewModel)
                                    .getText(R.string.tv_shows_recommended_for_you),
                                recommendedTvShows
                            )
                        )
                    }
                    if (recommendedApps.isNotEmpty()) {
                        add(
                            AppsRow(
                                FutureUtils.getContext(this@HomeViewModel).getString(R.string.recommended_apps),
                                recommendedApps
                            )
                        )
                    }
                    // Posted after every add, so observers receive the complete set of rows.
                    rows.postValue(this)

                    // Blank titles are dropped and the rest are joined with the separator. If
                    // nothing remains, null is posted; otherwise the joined text is parsed as
                    // HTML. Example: titles "News", " ", "Sale" give "News" followed by twenty en
                    // spaces and "Sale".
                    feedMessage.postValue(
                        tickers
                            .filter { promo -> promo.title.isNotBlank() }
                            .joinToString(separator = separator) { promo -> promo.title }
                            .takeIf { messages -> messages.isNotBlank() }
                            ?.let { messages -> FutureUtils.fromHtml(messages) }
                    )

                    // Empty depends only on the rows, so a ticker message can still be posted
                    // while the state is Empty.
                    state.postValue(
                        if (isEmpty()) {
                            ViewState.Empty(messageResId = R.string.empty_tv_playlist)
                        } else {
                            ViewState.Content
                        }
                    )
                }
            }
        )
            .doOnError { t ->
                Log.e("ERROR_DEBUG", t.toString(), t)
                // onRetry points to load, so a retry from the error UI rebuilds the whole
                // pipeline, including a new Loading state. The error then passes to retryWhen,
                // which resubscribes under RetryWithDelay's rules.
                state.postValue(
                    ViewState.Error(
                        FutureUtils.getContext(this),
                        error = t,
                        onRetry = ::load
                    )
                )
            }
            .retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
            .subscribe()
    }

    /**
     * Releases both the combined home stream and any pending favorite requests once the ViewModel
     * is no longer used.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        disposables.clear()
    }
}
