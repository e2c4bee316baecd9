/*
 * Pages movie lists for the selected playlist and exposes them as Rx streams for a grid.
 * setPlaylist must be called first: it clears the list and requests the first page. Each later
 * loadMore asks the repository for the next page, using the current list length as the skip
 * offset. Each page is appended to one list subject, while separate subjects report loading, end
 * of data and the overall screen state.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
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
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesGridViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Screen-level state: the three objects are singletons, and ErrorState carries the failure
     * that stopped the first page.
     */
    sealed interface State
    object LoadingState : State
    object EmptyState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State

    private val repository = MoviesRepository.getInstance(app)

    /**
     * BehaviorSubject replays its current value to each new subscriber, so these defaults are what
     * a view sees before any load.
     */
    private val mIsLoadingMore = BehaviorSubject.createDefault(false)
    private val mMovies = BehaviorSubject.createDefault<List<VideoTitle>>(emptyList())
    private val mCanLoadMore = BehaviorSubject.createDefault(true)
    private val mState = BehaviorSubject.createDefault<State>(ContentState)

    /**
     * Null until setPlaylist runs, and loadMore does nothing while it is null.
     */
    private var mPlaylist: Playlist? = null
    /**
     * Non-null while a page request is in flight, and loadMore uses it to refuse overlapping
     * requests.
     */
    private var loadMoreDisposable: Disposable? = null

    /**
     * distinctUntilChanged drops repeats, so two LoadingState values in a row reach subscribers
     * once; movies is not filtered this way.
     */
    val state: Observable<State> = mState.distinctUntilChanged()
    val isLoadingMore: Observable<Boolean> = mIsLoadingMore.distinctUntilChanged()
    val canLoadMore: Observable<Boolean> = mCanLoadMore.distinctUntilChanged()
    val movies: Observable<List<VideoTitle>> = mMovies

    fun setPlaylist(
        playlist: Playlist
    ) {
        mPlaylist = playlist

        // The list is emptied before loadMore runs, so the offset is 0 and the first page is not
        // appended to the old playlist's items.
        mMovies.onNext(emptyList())
        mCanLoadMore.onNext(true)
        mState.onNext(LoadingState)

        // Drops a request still running for the previous playlist; otherwise the guard in loadMore
        // would return early.
        loadMoreDisposable?.dispose()
        loadMoreDisposable = null

        // The first page reports errors as ErrorState, since there is no content to keep on
        // screen.
        loadMore(true)
    }

    /**
     * publishError chooses between an ErrorState and a toast, and later pages default to the toast
     * so the movies already shown stay.
     */
    fun loadMore(
        publishError: Boolean = false
    ) {
        loadMoreDisposable?.also { return }
        val playlist = mPlaylist ?: return

        mIsLoadingMore.onNext(true)

        // The skip offset is the number of movies already held, so after two full pages of 18 the
        // next request skips 36.
        val offset = mMovies.value?.size ?: 0
        // Each playlist kind maps to its repository query with TOP as the page size; favorites and
        // recent ignore the offset, and unknown kinds yield an empty page.
        val result = when (playlist) {
            is AllPlaylist -> repository.getMovies(
                TOP,
                offset,
                null,
            ).toObservable()
            is CategoryPlaylist -> repository.getMoviesByCategory(
                top = TOP,
                skip = offset,
                categoryId = playlist.category.id,
            ).toObservable()
            is LanguagePlaylist -> repository.getMoviesByLanguage(
                top = TOP,
                skip = offset,
                languageId = playlist.language.id,
            ).toObservable()
            is GenrePlaylist -> repository.getMoviesByGenre(
                top = TOP,
                skip = offset,
                genreId = playlist.genre.id,
            ).toObservable()
            is CountryPlayList -> repository.getMoviesByCountry(
                top = TOP,
                skip = offset,
                countryId = playlist.country.id,
            ).toObservable()
            is FavoritePlaylist -> repository.getFavoriteMovies()
            is LatestAddtionsPlaylist -> repository.getLatestMovies(
                top = TOP,
                skip = offset,
            ).toObservable()
            is PopularPlaylist -> repository.getPopularMovies(
                top = TOP,
                skip = offset,
            ).toObservable()
            is RecentPlaylist -> repository.recentMovies
            is SearchPlaylist -> repository.findMovies(
                query = playlist.query,
                top = TOP,
                skip = offset,
            ).toObservable()
            else -> Observable.just(emptyList())
        }

        // More pages are assumed only after a full page, so 18 items keep canLoadMore true and 7
        // set it false. EmptyState appears only when the first page, at offset 0, is empty, and
        // clearing the disposable lets loadMore run again.
        loadMoreDisposable = result.subscribeBy(
            onNext = { movies ->
                mIsLoadingMore.onNext(false)
                mMovies.onNext(mMovies.value.orEmpty() + movies)
                mCanLoadMore.onNext(movies.size == TOP)
                mState.onNext(if (offset == 0 && movies.isEmpty()) EmptyState else ContentState)

                loadMoreDisposable = null
            },
            onError = {
                mIsLoadingMore.onNext(false)

                if (publishError)
                    mState.onNext(ErrorState(it))
                else
                    getApplication<Application>().toast(it.findMessage(getApplication()))

                loadMoreDisposable = null
            }
        )
    }

    /**
     * Disposes any pending page request when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()

        loadMoreDisposable?.dispose()
        loadMoreDisposable = null
    }

    companion object {
        const val SPAN_COUNT = 6

        /**
         * Page size is three grid rows: 6 × 3 = 18 movies.
         */
        private const val TOP = SPAN_COUNT * 3
    }
}
