/*
 * Keeps the movie catalog's playlist list and the selected playlist for a screen. onRefresh, run
 * once from init, combines four repository streams into a rebuilt list and pushes it into
 * playlistsSubject. That subject is joined with currentPlaylist to emit marked copies of each
 * entry and the selected entry's index. Each refresh replaces the previous subscription, and
 * onCleared ends it.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesCatalogViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    /**
     * subscribeBy captures this value when onRefresh subscribes, so a handler set after init only
     * takes effect at the next refresh.
     */
    private var errorHandler: (Throwable) -> Unit = { }

    val currentPlaylist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())

    /**
     * Seed list shown until all repository streams have emitted; the null entry makes the element
     * type nullable.
     */
    private val playlistsSubject = BehaviorSubject.createDefault(
        listOf(
            SearchPlaylist(""),
            AllPlaylist(),
            LatestAddtionsPlaylist(), null
        )
    )

    /**
     * Every entry is cloned with a flag that is true only for the one equal to the current
     * playlist; null entries pass through as null.
     */
    val playlists: Observable<List<Playlist?>> = Observable.combineLatest(
        playlistsSubject,
        currentPlaylist,
        BiFunction { playlists, current -> playlists.map { it?.clone(it == current) } })

    /**
     * indexOf gives -1 when the selection is absent from the list, and those values are dropped
     * rather than emitted.
     */
    val currentPlaylistPosition: Observable<Int> = Observable.combineLatest(
        playlistsSubject,
        currentPlaylist,
        BiFunction { playlists, current -> playlists.indexOf(current) }
    ).filter { it >= 0 }

    init {
        onRefresh()
    }

    fun setPlaylist(playlist: Playlist) {
        currentPlaylist.onNext(playlist)
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onRefresh() {
        // Drops the previous subscription so repeated refreshes don't stack up.
        disposables.clear()

        val categories = repository.categories
        val genres = repository.genres
        val recentMovies = repository.recentMovies
        val favoriteMovies = repository.favoriteMovies

        // Emits only after all four sources have emitted once, then again whenever any one
        // changes.
        val playlistsObservable = Observable.combineLatest(
            categories,
            genres,
            recentMovies,
            favoriteMovies
        ) { categories, genres, recentMovies, favoriteMovies ->
            buildList {
                add(SearchPlaylist(""))

                add(AllPlaylist())
                // For example, no favorites, one recent movie, two categories and three genres
                // give Search, All, Recent, Latest, two category and three genre entries: nine in
                // all.
                if (favoriteMovies.isNotEmpty()) {
                    add(FavoritePlaylist())
                }
                if (recentMovies.isNotEmpty()) {
                    add(RecentPlaylist())
                }
                add(LatestAddtionsPlaylist())
                addAll(categories.map {
                    CategoryPlaylist(it)
                })
                addAll(genres.map {
                    GenrePlaylist(it)
                })
            }
        }

        // An error ends this subscription, so no further lists arrive until onRefresh runs again.
        disposables += playlistsObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler, onNext = playlistsSubject::onNext)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
