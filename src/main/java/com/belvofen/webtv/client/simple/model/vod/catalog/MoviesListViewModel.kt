/*
 * Pages a movie catalog for the selected playlist and publishes the loading flags and the growing
 * title list through behavior subjects. setPlaylist resets the list and paging state, then calls
 * loadMore. loadMore picks a repository request by playlist type and passes the current list size
 * as the skip offset. Each result is appended and deduplicated on the main thread, and a page
 * shorter than TOP stops further paging. One page request is kept in disposable and replaced by
 * the next one, while favorite toggles collect in the composite, and onCleared releases both.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class MoviesListViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Holds the current page request; loadMore disposes it before assigning the next one, and
     * setPlaylist disposes it when the playlist changes.
     */
    private var disposable: Disposable? = null
    private val repository = MoviesRepository.getInstance(app)
    /**
     * Turned off when a page comes back with fewer than TOP titles; only setPlaylist turns it back
     * on.
     */
    private var canLoadMore = true
    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val isLoadingMoreSubject = BehaviorSubject.createDefault(false)
    private val moviesSubject = BehaviorSubject.create<List<VideoTitle>>()
    private val playlistSubject = BehaviorSubject.create<Playlist>()

    private var errorHandler: (Throwable) -> Unit = {}

    /**
     * With the 200 ms debounce, a load that starts and finishes within 200 ms reaches observers
     * only as false.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    val isLoadingMore: Observable<Boolean> = isLoadingMoreSubject.distinctUntilChanged()
    val movies: Observable<List<VideoTitle>> = moviesSubject
    val playlist: Observable<Playlist> = playlistSubject

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * Blocks the calling thread until the repository emits its first value.
     */
    fun isMovieFavorite(id: String): Boolean {
        return repository.isMovieFavorite(id).blockingFirst()
    }

    fun toggleMovieFavorite(id: String) {
        // Kept in the composite only so onCleared can dispose a toggle that is still running.
        val disposable = repository.toggleMovieFavorite(id).subscribe()
        disposables += disposable
    }

    fun setPlaylist(playlist: Playlist) {
        playlistSubject.onNext(playlist)
        isLoadingSubject.onNext(true)
        disposable?.dispose()
        disposable = null
        // The cancelled request can no longer clear the loading-more flag
        isLoadingMoreSubject.onNext(false)
        // Emptying the list here makes the following loadMore compute an offset of 0.
        moviesSubject.onNext(emptyList())
        // Paging must be re-enabled, since the previous playlist may have ended with a short page.
        canLoadMore = true
        loadMore()
    }

    fun loadMore() {
        if (!canLoadMore) return
        // Skips while a page is in flight, so repeated calls cannot request the same offset twice.
        if (isLoadingMoreSubject.value == true) return

        isLoadingMoreSubject.onNext(true)
        // With two full pages shown, the offset is 40, so the next request skips those 40 titles.
        val offset = moviesSubject.value?.size ?: 0
        // Null until setPlaylist has run; a null value falls to the else branch, which yields an
        // empty list and turns paging off.
        val playlist = playlistSubject.value

        disposable?.dispose()

        // Recent and favorite titles are requested whole, without top or skip; every other
        // playlist type asks for TOP titles starting at offset.
        val request: Observable<List<VideoTitle>> = when (playlist) {
            is RecentPlaylist -> repository.recentMovies
            is FavoritePlaylist -> repository.favoriteMovies
            is SearchPlaylist -> repository.findMovies(
                playlist.query,
                top = TOP,
                skip = offset
            ).toObservable()
            is LatestAddtionsPlaylist -> repository.getLatestMovies(
                top = TOP,
                skip = offset
            ).toObservable()
            is PopularPlaylist -> repository.getPopularMovies(
                top = TOP,
                skip = offset
            ).toObservable()
            is LanguagePlaylist -> repository.getMoviesByLanguage(
                top = TOP,
                skip = offset,
                languageId = playlist.language.id
            ).toObservable()
            is CategoryPlaylist -> repository.getMoviesByCategory(
                top = TOP,
                skip = offset,
                categoryId = playlist.category.id
            ).toObservable()
            is CountryPlayList -> repository.getMoviesByCountry(
                top = TOP,
                skip = offset,
                countryId = playlist.country.id
            ).toObservable()
            is GenrePlaylist -> repository.getMoviesByGenre(
                top = TOP,
                skip = offset,
                genreId = playlist.genre.id
            ).toObservable()
            is AllPlaylist -> repository.getMovies(top = TOP, skip = offset, null).toObservable()
            else -> Observable.just(emptyList())
        }

        // Each emission is appended, so a source that emits several times adds each emission, with
        // repeated ids dropped.
        disposable = request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { movies ->
                isLoadingSubject.onNext(false)
                isLoadingMoreSubject.onNext(false)

                // Append the page, keeping only the first title for each id
                val allMovies = (moviesSubject.value ?: emptyList()) + movies
                moviesSubject.onNext(allMovies.distinctBy { it.id })

                // Only a full page means more titles may follow
                canLoadMore = movies.size == TOP
            }, onError = { error ->
                isLoadingSubject.onNext(false)
                isLoadingMoreSubject.onNext(false)
                errorHandler.invoke(error)
            })
    }


    /**
     * Disposes the toggles and the page request so no result callback runs after the model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        disposable?.dispose()
        disposable = null
    }

    companion object {
        /**
         * A page of exactly 20 titles keeps paging on; 19 or fewer ends it.
         */
        private const val TOP = 20
    }
}
