/*
 * Builds a playlist catalog from the repository and loads the channels of the selected playlist.
 * onRefresh merges countries, categories, languages and the recent and most-watched counts into a
 * list. It switches to the channel query of the current selection and publishes both on the main
 * thread into playlistsSubject and channels. setPlaylist raises the loading flag, and each result
 * or error lowers it. The exposed playlists and position streams join playlistsSubject with the
 * selection.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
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
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PlaybackCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val repository: TvRepository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private var errorHandler: (Throwable) -> Unit = {}

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    val playlist: BehaviorSubject<Playlist> = BehaviorSubject.create()

    private val isPlaylistLoadingSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.createDefault(false)

    val channels: BehaviorSubject<List<TvChannel>> = BehaviorSubject.create()
    /**
     * The seed lets the playlists stream emit before the catalog loads; the null entry stays null
     * through the clone mapping.
     */
    private val playlistsSubject = BehaviorSubject.createDefault(
        listOf<Playlist?>(
            AllPlaylist(),
            FavoritePlaylist(),
            null
        )
    )

    // Playlists with the currently selected one marked as selected
    val playlists: Observable<List<Playlist?>> = Observables.combineLatest(
        playlistsSubject,
        playlist
    ) { list, selectedPlaylist -> list.map { it?.clone(it == selectedPlaylist) } }

    init {
        // Properties initialize in declaration order, so everything onRefresh touches must be
        // declared above this block.
        onRefresh()
    }

    /**
     * A true followed by false within 200 ms yields only the false, so quick loads never show as
     * loading.
     */
    val isPlaylistLoading: Observable<Boolean> =
        isPlaylistLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)

    // Index of the selected playlist, emitted only when it is present in the list
    val currentPlaylistPosition: Observable<Int> =
        Observables.combineLatest(
            playlistsSubject,
            playlist
        ) { list, selectedPlaylist -> list.indexOf(selectedPlaylist) }
            .filter { it >= 0 }

    fun setPlaylist(playlist: Playlist) {
        // The flag is raised before the selection is pushed, so the false from the resulting load
        // always comes after it.
        isPlaylistLoadingSubject.onNext(true)
        this.playlist.onNext(playlist)
    }

    fun onRefresh() {
        // Drops the previous chain so refreshes don't stack; the subjects keep their values, so
        // the current selection replays into the new chain.
        disposables.clear()

        val countries = repository.getCountries()
        val categories = repository.getCategories()
        val languages = repository.getLanguages()
        val mostWatchedCount = repository.getMostWatchedCount()
        val recentCount = repository.getRecentCount()

        // Emits only once all five sources have emitted. Example: r = 0, mw = 3 and two languages
        // give All, Favorite, MostWatched, two language playlists, then categories and countries.
        val playlistCatalog = Observables.combineLatest(
            countries,
            categories,
            languages,
            mostWatchedCount,
            recentCount
        ) { c, cat, l, mw, r ->
            val list = ArrayList<Playlist>()
            list.add(AllPlaylist())
            list.add(FavoritePlaylist())
            if (r > 0) {
                list.add(RecentPlaylist())
            }
            if (mw > 0) {
                list.add(MostWatchedPlaylist())
            }
            list.addAll(l.map { LanguagePlaylist(it) })
            list.addAll(cat.map { CategoryPlaylist(it) })
            list.addAll(c.map { CountryPlayList(it) })
            list
        }

        // Nothing flows until a playlist is set. A new selection disposes the previous query. A
        // query error is reported and then completes, so the outer chain survives.
        val playlistChannels = playlist.switchMap {
            when (it) {
                is AllPlaylist -> repository.getTvChannels()
                is CategoryPlaylist -> repository.getChannelsByCategory(it.category.id)
                is LanguagePlaylist -> repository.getChannelsByLanguage(it.language.id)
                is CountryPlayList -> repository.getChannelsByCountry(it.country.id)
                is FavoritePlaylist -> repository.getFavoriteChannels()
                is RecentPlaylist -> repository.getRecentChannels()
                is MostWatchedPlaylist -> repository.getMostWatchedChannels()
                is SearchPlaylist -> repository.findChannels(it.query)
                else -> Observable.just(emptyList<TvChannel>())
            }.onErrorResumeNext { e: Throwable ->
                Observable.just(e)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { error ->
                        errorHandler.invoke(error)
                        // A failed query emits no list, so the onNext below never clears the flag
                        // for it.
                        isPlaylistLoadingSubject.onNext(false)
                    }
                    .ignoreElements()
                    .toObservable<List<TvChannel>>()
            }
        }

        // A catalog change re-emits with the latest channel list, and vice versa.
        val playlistsWithChannels = Observables
            .combineLatest(playlistCatalog, playlistChannels)
            .observeOn(AndroidSchedulers.mainThread())

        // Only catalog errors reach onError, since channel errors are absorbed above; an error
        // ends this subscription until the next onRefresh.
        disposables += playlistsWithChannels.subscribeBy(
            onNext = {
                playlistsSubject.onNext(it.first)
                channels.onNext(it.second)
                isPlaylistLoadingSubject.onNext(false)
            },
            onError = {
                errorHandler.invoke(it)
                isPlaylistLoadingSubject.onNext(false)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
