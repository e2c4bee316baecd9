/*
 * Keeps a paged list of TV shows for the chosen playlist and sends it to the UI as loading, error
 * or content states through a BehaviorSubject. Setting a different playlist, or calling refresh,
 * clears the collected shows and forces a new first page. loadMore then fetches further pages of
 * TOP items, using the current list size as the offset. The isLoading subject blocks overlapping
 * page requests, and only one page subscription is kept alive at a time.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

class TvShowsListViewModel(
        app: Application
) : AndroidViewModel(app) {

    companion object {
        /**
         * Number of shows requested per page; the next offset is the count already held, so after
         * two full pages the offset is 100.
         */
        private const val TOP = 50
    }

    private val tvShowsRepository = TvShowsRepository.getInstance(app)

    val state: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    private val disposables = CompositeDisposable()
    private var loadMoreDisposable: Disposable? = null
    /**
     * Collects pages for the paged playlists; favorite and recent playlists skip it and emit each
     * response on its own.
     */
    internal val shows = ArrayList<VideoTitle>()
    val isLoading = BehaviorSubject.createDefault(false)

    /**
     * Setting a playlist equal to the current one does nothing; a different one calls refresh,
     * which restarts paging from offset 0.
     */
    var playlist: Playlist by Delegates.observable<Playlist>(
            AllPlaylist(),
            { _, oldValue: Playlist, newValue: Playlist ->
                if (oldValue != newValue) {
                    refresh()
                }
            }
    )

    init {
        refresh()
    }

    /**
     * Blocks the calling thread until the repository emits its first value.
     */
    fun isTvShowFavorite(id: String) = tvShowsRepository.isTvShowFavorite(id).blockingFirst()
    fun toggleTvShowFavorite(id: String) {
        disposables.plusAssign(tvShowsRepository.toggleTvShowFavorite(id).subscribe())
    }

    fun loadMore(force: Boolean = false) {
        val playlist = this.playlist
        // A non-forced call returns while a request is in flight; refresh passes force so a
        // playlist switch is not dropped.
        if (isLoading.value == true && !force) return

        isLoading.onNext(true)
        // Disposing the previous page subscription stops an old playlist's late response from
        // appending to the newly cleared list.
        loadMoreDisposable?.dispose()
        val offset = shows.size
        // Recent and favorite sources take no offset and may keep emitting; the default source is
        // cut to its first emission with take(1).
        val source = when (playlist) {
            is RecentPlaylist -> tvShowsRepository.recentTvShows
            is SearchPlaylist -> tvShowsRepository.findTvShows(playlist.query, TOP, offset).toObservable()
            is FavoritePlaylist -> tvShowsRepository.favoriteTvShows
            is CategoryPlaylist -> tvShowsRepository.getTvShowsByCategory(playlist.category.id, TOP, offset).toObservable()
            is LanguagePlaylist -> tvShowsRepository.getTvShowsByLanguage(playlist.language.id, TOP, offset).toObservable()
            is GenrePlaylist -> tvShowsRepository.getTvShowsByGenre(playlist.genre.id, TOP, offset).toObservable()
            is CountryPlayList -> tvShowsRepository.getTvShowsByCountry(playlist.country.id, TOP, offset).toObservable()
            else -> tvShowsRepository.getTvShows(TOP, offset).take(1)
        }

        // doOnEach clears isLoading on any next, error or complete event, so the flag drops as
        // soon as the first emission arrives.
        loadMoreDisposable = source
                .doOnEach { isLoading.onNext(false) }
                .subscribeBy(
                        onError = { state.onNext(ErrorState(it)) },
                        onNext = { response: List<TvShow> ->
                            when (playlist) {
                                is FavoritePlaylist, is RecentPlaylist -> state.onNext(ContentState(response))
                                else -> {
                                    // ContentState gets the same mutable list instance, which
                                    // later pages keep growing in place.
                                    shows.addAll(response)
                                    state.onNext(ContentState(shows))
                                }
                            }
                        })
    }

    override fun onCleared() {
        super.onCleared()
        // The page subscription is held apart from the composite, so it needs its own dispose.
        loadMoreDisposable?.dispose()
        loadMoreDisposable = null
        disposables.clear()
    }

    fun refresh() {
        // Clearing first makes the next offset 0, and the loading state is emitted before the
        // forced request starts.
        shows.clear()
        state.onNext(LoadingState)
        loadMore(true)
    }

    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState: MultiStateView.ViewState = MultiStateView.ViewState.LOADING
    }

    data class ErrorState(val error: Throwable) : State {
        override val viewState: MultiStateView.ViewState = MultiStateView.ViewState.ERROR
    }

    data class ContentState(val tvShows: List<VideoTitle>) : State {
        override val viewState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT
    }
}
