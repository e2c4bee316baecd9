/*
 * Builds the radio catalog screen's shelves and reports loading, error or content state.
 * onRefresh, which also runs at construction, merges the repository's recent, popular, favorite,
 * category, genre, country and language streams with a paged feed of all stations. The result is
 * one map from playlist to at most ten items plus a view-all marker, published through playlists.
 * getRadioStations instead fetches one whole playlist once and hands it to a callback. Both
 * methods share mState and disposables.
 */
package com.belvofen.webtv.client.modern.model.radio

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.radio.RadioDataSourceFactory
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RadioCatalogViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Shelf cap: a list of 11 becomes its first 10 items plus ViewAllItem, 11 entries in all,
         * while a list of exactly 10 stays as is with no marker.
         */
        private const val MAX_ITEMS_COUNT = 10

        /**
         * Without placeholders, snapshot() holds only loaded stations, never null slots, and it
         * grows by pages of six.
         */
        private val pagedConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(6)
            .build()
    }

    /**
     * LoadingState and ContentState are singletons, so distinctUntilChanged drops repeats of them.
     * ErrorState compares its error by data-class equality.
     */
    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    object ContentState : State

    /**
     * Starts as an empty map, and late subscribers get the latest map replayed.
     */
    private val mPlaylists = BehaviorSubject.createDefault<Map<Playlist, List<Any>>>(emptyMap())
    val playlists: Observable<Map<Playlist, List<Any>>> = mPlaylists

    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * Each combined emission pushes ContentState again, so subscribers see it only once per change
     * of state.
     */
    val state: Observable<State> = mState.distinctUntilChanged()

    private val radioDataSourceFactory = RadioDataSourceFactory(app)

    /**
     * Replayed, as the feed below subscribes twice and the builder's observable hands its list to
     * one subscriber only. The list's pages arrive after it is handed on, so each change is handed
     * on again as a snapshot.
     */
    private val allRadioStations = RxPagedListBuilder(radioDataSourceFactory, pagedConfig)
        .buildObservable()
        .switchMap { list ->
            Observable.create<List<RadioChannel>> { emitter ->
                val callback = object : PagedList.Callback() {
                    // Each change re-emits the whole snapshot, so downstream sees the full loaded
                    // list rather than a delta.
                    override fun onChanged(position: Int, count: Int) = emitter.onNext(list.snapshot())
                    override fun onInserted(position: Int, count: Int) = emitter.onNext(list.snapshot())
                    override fun onRemoved(position: Int, count: Int) = emitter.onNext(list.snapshot())
                }
                // Emitting at once, even an empty list, lets the combineLatest calls in onRefresh
                // start before the first page lands.
                emitter.onNext(list.snapshot())
                list.addWeakCallback(null, callback)
                // Runs when switchMap moves to a newer PagedList or the last subscriber leaves,
                // detaching the callback from the old list.
                emitter.setCancellable { list.removeWeakCallback(callback) }
            }
        }
        .replay(1).refCount()

    /**
     * onRefresh clears this, which also cancels any getRadioStations request still pending.
     */
    private val disposables = CompositeDisposable()
    private val repository = RadioRepository.getInstance(app)

    init {
        onRefresh()
    }

    /**
     * Takes only the first value of the matching repository stream. A playlist of any other type
     * returns before touching state or disposables.
     */
    fun getRadioStations(playlist: Playlist, callback: (List<RadioChannel>) -> Unit) {
        disposables += when (playlist) {
            is AllPlaylist -> repository.radioChannels.firstOrError()
            is RecentPlaylist -> repository.recentChannels.firstOrError()
            is PopularPlaylist -> repository.popularChannels.firstOrError()
            is FavoritePlaylist -> repository.favoriteChannels.firstOrError()
            is CategoryPlaylist -> repository.getRadioChannelsByCategory(playlist.category.id).firstOrError()
            is LanguagePlaylist -> repository.getRadioChannelsByLanguage(playlist.language.id).firstOrError()
            is GenrePlaylist -> repository.getRadioChannelsByGenre(playlist.genre.id).firstOrError()
            is CountryPlayList -> repository.getRadioChannelsByCountry(playlist.country.id).firstOrError()
            is MostWatchedPlaylist -> repository.mostListenedChannels.firstOrError()
            else -> return
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onSuccess = {
                    mState.onNext(ContentState)
                    callback(it)
                }
            )
        // Set after subscribing. The result is delivered through the main-thread scheduler, so
        // ContentState or ErrorState is expected to follow this value.
        mState.onNext(LoadingState)
    }

    fun onRefresh() {
        mState.onNext(LoadingState)
        // Drops the previous combined subscription before building a new one, so two feeds never
        // write to mPlaylists at once.
        disposables.clear()
        // Emits only after every source, including the nested combine, has emitted once.
        // allRadioStations is subscribed twice here and shares one upstream through
        // replay(1).refCount().
        disposables += Observables.combineLatest(
            repository.recentChannels,
            repository.popularChannels,
            repository.favoriteChannels,
            allRadioStations,
            Observables.combineLatest(
                allRadioStations,
                repository.categories,
                repository.genres,
                repository.countries,
                repository.languages
            ) { channels, categories, genres, countries, languages ->
                val map = mutableMapOf<Playlist, List<Any>>()
                // Category shelf: stations whose categories list holds the category id. For
                // example, 14 matches give 10 stations plus ViewAllItem. The genre, country and
                // language shelves below follow the same rule.
                map.putAll(categories.map {
                    val filtered = channels.filter { rc -> rc.categories.contains(it.id) }
                    CategoryPlaylist(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                        filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    } else {
                        filtered
                    }
                })
                map.putAll(genres.map {
                    val filtered = channels.filter { rc -> rc.genres.contains(it.id) }
                    GenrePlaylist(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                        filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    } else {
                        filtered
                    }
                })
                map.putAll(countries.map {
                    val filtered = channels.filter { rc -> rc.countries.contains(it.id) }
                    CountryPlayList(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                        filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    } else {
                        filtered
                    }
                })
                map.putAll(languages.map {
                    val filtered = channels.filter { rc -> rc.languages.contains(it.id) }
                    LanguagePlaylist(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                        filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
                    } else {
                        filtered
                    }
                })

                map
            }
        ) { recent, popular, favorite, all, map ->
            val result = mutableMapOf<Playlist, List<Any>>()

            // mutableMapOf keeps insertion order, so the map lists recent, popular, favorite and
            // all first, then categories, genres, countries and languages.
            result[RecentPlaylist()] = if (recent.size > MAX_ITEMS_COUNT) {
                recent.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
            } else {
                recent
            }

            result[PopularPlaylist()] = if (popular.size > MAX_ITEMS_COUNT) {
                popular.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
            } else {
                popular
            }

            result[FavoritePlaylist()] = if (favorite.size > MAX_ITEMS_COUNT) {
                favorite.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
            } else {
                favorite
            }

            result[AllPlaylist()] = if (all.size > MAX_ITEMS_COUNT) {
                all.subList(0, MAX_ITEMS_COUNT) + ViewAllPresenter.ViewAllItem
            } else {
                all
            }

            // Added after the fixed shelves, so an equal key here would replace one of them.
            result.putAll(map)

            // An error ends this combined stream, and no further updates arrive until onRefresh
            // subscribes again.
            result
        }.subscribeBy(
            onError = { mState.onNext(ErrorState(it)) },
            onNext = {
                mState.onNext(ContentState)
                mPlaylists.onNext(it)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels both the catalog feed and any pending single-playlist fetch, so no callback runs
        // after the ViewModel is gone.
        disposables.clear()
    }

}
