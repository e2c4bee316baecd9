/*
 * Builds the playlist menu from repository data and tracks which entry is selected. The menu holds
 * search and all entries, optional favorite, recent and most-watched entries, then one entry per
 * language, category and country. The menu subject starts with a placeholder list until the first
 * refresh replaces it. playlists and currentPlaylistPoisition combine that list with the selected
 * playlist: the first yields flagged clones and the second the selection's index. onRefresh runs
 * at construction and can be called again, and each call replaces the previous subscription.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class TvCatalogViewModel constructor(app: Application) : AndroidViewModel(app) {
    /**
     * The element type is nullable so the placeholder can hold a null entry. That entry passes
     * through the cloning in playlists as null.
     */
    private val playList = BehaviorSubject.createDefault(
            listOf<Playlist?>(
                    SearchPlaylist(""),
                    AllPlaylist(),
                    null
            )
    )

    private val disposables = CompositeDisposable()
    private val repository = TvRepository.getInstance(app)
    private var errorHandler: (Throwable) -> Unit = {}

    /**
     * Public, so callers can also emit to it directly instead of through setPlaylist.
     */
    val currentPlaylist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())
    /**
     * Each clone gets true only when the entry equals the current selection by equals, and false
     * otherwise. A new list is emitted whenever either the menu or the selection changes.
     */
    val playlists: Observable<List<Playlist?>> = Observable.combineLatest(
            playList, currentPlaylist,
            BiFunction { list, path -> list.map { it?.clone(it == path) } }
    )
    /**
     * indexOf also compares by equals, and it gives -1 when no entry in the menu equals the
     * selection.
     */
    val currentPlaylistPoisition: Observable<Int> = Observable.combineLatest(
            playList, currentPlaylist,
            BiFunction { list, path -> list.indexOf(path) }
    )

    init {
        // Loads the menu at construction, before any onError handler can be set; errors reach
        // whichever handler is set when they arrive.
        onRefresh()
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * The playlist is not checked against the menu. An absent one makes the position -1 and leaves
     * every clone flag false.
     */
    fun setPlaylist(playList: Playlist) {
        currentPlaylist.onNext(playList)
    }

    fun onRefresh() {
        // Dropping the previous refresh ensures only the latest one feeds the menu.
        disposables.clear()
        // Nothing is built until all six sources have emitted at least once, and any later
        // emission rebuilds the whole menu. With counts favorite 0, recent 3 and most watched 0
        // plus two languages, the menu is Search, All, Recent, the two languages, then categories
        // and countries. After an error this subscription ends, and the menu keeps its last list
        // until onRefresh is called again.
        disposables += Observable.combineLatest(
                repository.getCountries(),
                repository.getCategories(),
                repository.getLanguages(),
                repository.getRecentCount(),
                repository.getMostWatchedCount(),
                repository.getFavoriteCount(),
                Function6<List<Country>, List<Category>, List<Language>,
                        Int, Int, Int,
                        List<Playlist>> { countries, categories, languages,
                                          recentCount, mostWatchedCount, favoriteCount ->
                    mutableListOf<Playlist>().apply {
                        // After the list is built, distinct removes entries equal to an earlier
                        // one while keeping first-occurrence order.
                        add(SearchPlaylist(""))
                        add(AllPlaylist())
                        // A count of zero or less leaves the entry out.
                        if (favoriteCount > 0) add(FavoritePlaylist())
                        if (recentCount > 0) add(RecentPlaylist())
                        if (mostWatchedCount > 0) add(MostWatchedPlaylist())
                        addAll(languages.map { LanguagePlaylist(it) })
                        addAll(categories.map { CategoryPlaylist(it) })
                        addAll(countries.map { CountryPlayList(it) })
                    }.distinct()
                }
        ).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { errorHandler(it) }, onNext = playList::onNext)
    }

    /**
     * Only the refresh subscription is held here, so clearing it stops further menu updates.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
