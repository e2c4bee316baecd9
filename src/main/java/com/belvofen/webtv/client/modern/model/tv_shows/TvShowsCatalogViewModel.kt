/*
 * Loads several TV show lists from a repository, merges them into one map of playlists, and
 * publishes loading, error or content states. reload combines seven repository streams; the genre
 * and category streams each fan out into one request per item and collect the answers into a map.
 * Results are pushed into a BehaviorSubject that starts in LoadingState and is exposed through
 * state. The init block starts the first load, and onCleared drops the running subscription.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)

    sealed interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    data class ContentState(val playlists: Map<Playlist, List<VideoTitle>>) : State

    private val disposables = CompositeDisposable()

    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * Consecutive equal states are dropped, so calling reload while the state is already
     * LoadingState does not notify observers a second time.
     */
    val state: Observable<State> = mState.distinctUntilChanged()

    init {
        reload()
    }

    fun reload() {
        mState.onNext(LoadingState)

        // Clearing first disposes the previous load so its late results cannot overwrite the new
        // one; clear keeps the container usable for the subscription added next.
        disposables.clear()
        // combineLatest emits only after every source has emitted once, then rebuilds the whole
        // map whenever any source emits again. An error from any source ends the stream in
        // ErrorState until reload is called. For genres and categories, a newer list cancels the
        // pending per-item fetches, the per-item requests run through flatMapSingle and toList,
        // and an empty list yields an empty map.
        disposables += Observables.combineLatest(
            repository.getTvShows(TOP, 0),
            repository.getPopularTvShows(TOP, 0),
            repository.getLatestTvShows(TOP, 0),
            repository.getRecentTvShows(),
            repository.getFavoriteTvShows(),
            repository.getGenres().switchMapSingle { genres ->
                Observable.fromIterable(genres)
                    .flatMapSingle { genre ->
                        repository.getTvShowsByGenre(genre.id, TOP, 0)
                            .map { genre to it }
                    }
                    .toList()
                    .map { pairs -> pairs.toMap() }
            },
            repository.getCategories().switchMapSingle { categories ->
                Observable.fromIterable(categories)
                    .flatMapSingle { category ->
                        repository.getTvShowsByCategory(category.id, TOP, 0)
                            .map { category to it }
                    }
                    .toList()
                    .map { pairs -> pairs.toMap() }
            }
        ) { tvShows, popularTvShows, latestTvShows, recentTvShows, favoriteTvShows,
            genres: Map<Genre, List<TvShow>>, categories: Map<Category, List<TvShow>> ->

            val result = mutableMapOf<Playlist, List<VideoTitle>>()

            // The result map keeps insertion order, so the fixed lists come first, then genres,
            // then categories. A fixed list that comes back empty gets no entry; for example, no
            // popular shows means no PopularPlaylist key.
            if (tvShows.isNotEmpty()) {
                result += AllPlaylist() to tvShows
            }

            if (popularTvShows.isNotEmpty()) {
                result += PopularPlaylist() to popularTvShows
            }

            if (latestTvShows.isNotEmpty()) {
                result += LatestAddtionsPlaylist() to latestTvShows
            }

            if (recentTvShows.isNotEmpty()) {
                result += RecentPlaylist() to recentTvShows
            }

            if (favoriteTvShows.isNotEmpty()) {
                result += FavoritePlaylist() to favoriteTvShows
            }

            // Genre and category playlists are added even when their show list is empty.
            genres.forEach { (genre, tvShows) ->
                result += GenrePlaylist(genre) to tvShows
            }

            categories.forEach { (category, tvShows) ->
                result += CategoryPlaylist(category) to tvShows
            }

            ContentState(result)
        }
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = { mState.onNext(it) }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the repository subscriptions when the view model is discarded.
        disposables.clear()
    }

    companion object {
        const val TOP = 20
    }
}
