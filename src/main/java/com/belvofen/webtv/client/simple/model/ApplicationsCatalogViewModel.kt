/*
 * Builds the catalog's list of playlists and tracks which one is selected. The repository's
 * installed-store and favorite-app streams are combined on the main thread to rebuild the list in
 * this order: search, all, favorites (only when favorites exist), then one store playlist per
 * category. Both public streams join that list with currentPlaylist.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class ApplicationsCatalogViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = DeviceRepository.getInstance(app)

    /**
     * Starts on the all playlist, so a selection exists before setPlaylist is ever called.
     */
    val currentPlaylist: BehaviorSubject<Playlist> = BehaviorSubject.createDefault(AllPlaylist())
    /**
     * Until the repository emits, the list holds a null entry, which the playLists mapping passes
     * through unchanged.
     */
    private val playListsSubject: BehaviorSubject<List<Playlist?>> = BehaviorSubject.createDefault(
        listOf(
            SearchPlaylist(""),
            AllPlaylist(),
            FavoritePlaylist(),
            null
        )
    )

    val playLists: Observable<List<Playlist?>> = Observables.combineLatest(
        playListsSubject,
        currentPlaylist,
        { playLists, currentPlaylist -> playLists.map { it?.clone(isSelected = it == currentPlaylist) ?: it } }
    )
    val currentPlaylistIndex: Observable<Int> = Observables.combineLatest(
        playListsSubject,
        currentPlaylist,
        { playLists, currentPlaylist -> playLists.indexOf(currentPlaylist) }
    ).filter { it >= 0 }

    private val disposable = Observables.combineLatest(
        repository.installedStores,
        repository.favoriteApps
    )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { (categories, favorites) ->
            val playlists = mutableListOf<Playlist>()
            playlists.add(SearchPlaylist(""))
            playlists.add(AllPlaylist())
            if (favorites.isNotEmpty()) {
                playlists.add(FavoritePlaylist())
            }

            playlists.addAll(categories.map { StorePlaylist(it) })
            playListsSubject.onNext(playlists)
        }

    fun setPlaylist(playlist: Playlist) {
        currentPlaylist.onNext(playlist)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
