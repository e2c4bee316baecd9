/*
 * Feeds a leanback grid with TV shows or episodes for one chosen playlist and publishes a loading,
 * empty, error or content state beside the adapter the grid binds to. setPlaylist loads the first
 * page at offset 0 and replaces the adapter items. loadMore appends later pages, using the number
 * of TvShow items already present as the offset. Both paths get their data from
 * getTvShowsObservable, which maps each playlist kind to a repository query, and both handle
 * results on the main thread. Two disposables track the first-page and append subscriptions, so a
 * new playlist or onCleared cancels both.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import android.widget.Toast
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.util.LoadMoreArrayObjectAdapter
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsPlaylistViewModel(app: Application) : AndroidViewModel(app) {

    interface State

    object LoadingState : State
    object EmptyState : State
    data class ErrorState(val error: Throwable) : State
    object ContentState : State

    /**
     * A BehaviorSubject hands each new subscriber the latest state at once, and that state is
     * LoadingState before any playlist is set.
     */
    val state = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * Picks a card presenter by item type. Any item that is neither a TvShowEpisode nor a TvShow
     * makes getPresenter throw.
     */
    val adapter = LoadMoreArrayObjectAdapter(object : PresenterSelector() {
        private val tvShowPresenter = TvShowCardPresenter()
        private val episodePresenter = EpisodeCardPresenter(
                displayTvShowTitle = true
        )

        override fun getPresenter(item: Any?): Presenter = when (item) {
            is TvShowEpisode -> episodePresenter
            is TvShow -> tvShowPresenter
            else -> throw IllegalArgumentException(item.toString())
        }

        override fun getPresenters(): Array<Presenter> = arrayOf(tvShowPresenter, episodePresenter)
    })

    /**
     * Stays null until setPlaylist runs, and while it is null onRefresh and loadMore return
     * without doing anything.
     */
    private var playlist: Playlist? = null
    private var disposable: Disposable? = null
    private var loadMoreDisposable: Disposable? = null

    private val repository = TvShowsRepository.getInstance(app)
    
    fun onRefresh() {
        // Clearing the field first gets past the equality check in setPlaylist, so the same
        // playlist is fetched again.
        val playlist = playlist ?: return
        this.playlist = null
        setPlaylist(playlist)
    }

    fun setPlaylist(playlist: Playlist) {
        // A playlist equal to the current one is ignored, so repeated calls don't restart loading.
        if (this.playlist == playlist) return
        this.playlist = playlist

        state.onNext(LoadingState)
        disposable?.dispose()
        loadMoreDisposable?.dispose()
        // Resetting the flag keeps a cancelled append from leaving isLoading true, which would
        // block every later loadMore call.
        adapter.loadMoreItem.isLoading = false
        // A full page keeps the load-more item visible. For example, 30 results (TOP) keep it
        // shown and 12 results hide it. An empty list leads to EmptyState.
        disposable = getTvShowsObservable(playlist, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            state.onNext(ErrorState(it))
                        },
                        onNext = {
                            adapter.setItems(it, null)
                            adapter.loadMoreItem.isVisible = it.size >= TOP

                            state.onNext(if (it.isEmpty()) EmptyState else ContentState)
                        }
                )
    }

    fun loadMore() {
        val playlist = playlist ?: return
        // The recent and favorite queries take no limit or offset, so these playlists have no next
        // page.
        if (playlist is RecentPlaylist || playlist is FavoritePlaylist) {
            adapter.loadMoreItem.isVisible = false
            return
        }

        // Only TvShow items are counted. With 30 shows on screen, the next request asks for 30
        // more at offset 30.
        val offset = adapter
                .toList()
                .mapNotNull { it as? TvShow }
                .size

        // Calls made while a page is still in flight are dropped.
        if (adapter.loadMoreItem.isLoading) return;
        adapter.loadMoreItem.isLoading = true

        loadMoreDisposable?.dispose()
        // An append error only shows a toast and leaves the state stream unchanged.
        loadMoreDisposable = getTvShowsObservable(playlist, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(::onLoadMoreNotification)
                .subscribeBy(
                        onError = {
                            Toast.makeText(getApplication(), it.findMessage(getApplication()), Toast.LENGTH_LONG).show()
                        },
                        onNext = {
                            adapter.addAll(it)
                            adapter.loadMoreItem.isVisible = it.size >= TOP
                        }
                )
    }

    override fun onCleared() {
        disposable?.dispose()
        loadMoreDisposable?.dispose()
        super.onCleared()
    }

    /**
     * doOnEach calls this for every next, error and completion notification, so the first emitted
     * page already clears isLoading.
     */
    private fun onLoadMoreNotification(notification: Notification<*>) {
        adapter.loadMoreItem.isLoading = false
    }

    /**
     * The take(1) calls keep only the first emitted list from those queries. Playlist kinds not
     * matched here get an empty list, which setPlaylist reports as EmptyState.
     */
    private fun getTvShowsObservable(playlist: Playlist, offset: Int): Observable<out List<VideoTitle>> = when (playlist) {
        is AllPlaylist -> repository.getTvShows(TOP, offset).take(1)
        is PopularPlaylist -> repository.getPopularTvShows(TOP, offset).take(1)
        is LatestAddtionsPlaylist -> repository.getLatestTvShows(TOP, offset).take(1)
        is RecentPlaylist -> repository.getRecentEpisodes()
        is FavoritePlaylist -> repository.getFavoriteTvShows()
        is GenrePlaylist -> repository.getTvShowsByGenre(playlist.genre.id, TOP, offset).toObservable()
        is CategoryPlaylist -> repository.getTvShowsByCategory(playlist.category.id, TOP, offset).toObservable()
        is CountryPlayList -> repository.getTvShowsByCountry(playlist.country.id, TOP, offset).toObservable()
        is LanguagePlaylist -> repository.getTvShowsByLanguage(playlist.language.id, TOP, offset).toObservable()
        is SearchPlaylist -> repository.findTvShows(playlist.query, TOP, offset).toObservable()
        else -> Observable.just(emptyList())
    }

    companion object {
        const val ROW_COUNT = 5
        const val COLUMN_COUNT = 6
        /**
         * TOP is 5 × 6 = 30, so one page is the page size passed to the paged queries.
         */
        const val TOP = ROW_COUNT * COLUMN_COUNT
    }
}
