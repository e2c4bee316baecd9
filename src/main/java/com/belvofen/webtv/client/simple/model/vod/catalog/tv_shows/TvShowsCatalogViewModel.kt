/*
 * Holds the TV-show catalog's playlist menu and the selected playlist for the UI as Rx streams.
 * onRefresh, run at creation, loads genres, categories, recent and favorite shows from the
 * repository, builds the playlist list and pushes it into playlistsSubject. setPlaylist pushes the
 * selection into currentPlaylist. The playlists and currentPlaylistPosition streams combine both
 * subjects.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class TvShowsCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    val currentPlaylist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())
    /**
     * The placeholder list holds a null entry, which playlists passes on as null because the safe
     * call skips clone.
     */
    private val playlistsSubject = BehaviorSubject.createDefault(listOf(SearchPlaylist(""), AllPlaylist(), null))

    val playlists: Observable<List<Playlist?>> = Observables.combineLatest(playlistsSubject, currentPlaylist) { list, current ->
        list.map { it?.clone(it == current) }
    }
    /**
     * indexOf relies on equals, and a selection missing from the list gives -1, which the filter
     * drops, so nothing is emitted until the list contains it.
     */
    val currentPlaylistPosition: Observable<Int> = Observables.combineLatest(playlistsSubject, currentPlaylist) { list, current ->
        return@combineLatest list.indexOf(current)
    }.filter(::isPositionValid)

    init {
        onRefresh()
    }

    private fun isPositionValid(position: Int) = position >= 0

    fun onRefresh() {
        // Clearing drops the previous load so two loads never both write to playlistsSubject.
        disposables.clear()
        disposables += Observables.combineLatest(
            repository.getGenres(),
            repository.getCategories(),
            repository.getRecentTvShows(),
            repository.getFavoriteTvShows()) { genres, categories, recent, favorites ->
            val list = mutableListOf<Playlist>()
            list += SearchPlaylist("")
            list += AllPlaylist()
            // Favorite and recent entries appear only when non-empty. For example, no favorites
            // and two recent shows give Search, All, Recent, then genres and categories.
            if (favorites.isNotEmpty())
                list += FavoritePlaylist()
            if (recent.isNotEmpty())
                list += RecentPlaylist()
            list += genres.map { GenrePlaylist(it) }
            list += categories.map { CategoryPlaylist(it) }
            return@combineLatest list.toList()
        }
            .onErrorReturn(::fallbackPlaylists)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { playlistsSubject.onNext(it) }
    }

    private fun fallbackPlaylists(error: Throwable) = listOf(SearchPlaylist(""), AllPlaylist(), FavoritePlaylist())

    fun setPlaylist(playlist: Playlist) {
        currentPlaylist.onNext(playlist)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
