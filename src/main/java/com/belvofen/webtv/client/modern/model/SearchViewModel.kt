/*
 * Turns a stream of search queries and category flags into a stream of screen states for a search
 * screen. find and setSearchFlags push into two behavior subjects, and onCreateState combines
 * them. Each change switches to a fresh search across up to four repositories and merges their
 * lists into one state object. A disabled category contributes an empty list, so the merged result
 * waits only on the enabled searches. resultsFound is set as states pass and lets back decide
 * whether to clear the query, while value equality on the nested states lets distinctUntilChanged
 * drop repeats.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class SearchViewModel(app: Application) : StateViewModel(app) {
    
    /**
     * Holds the current query paired with whether a loading state should be shown first; it starts
     * blank, which onCreateState maps to ContentState.
     */
    private val querySubject = BehaviorSubject.createDefault(""  to true)
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository = RadioRepository.getInstance(app)
    
    /**
     * Written by the state stream in doOnNext, so it tracks the last emitted state only while
     * something is subscribed to state.
     */
    private var resultsFound = false
    
    // Search everything: radio (0x1000), channels (0x100), movies (0x10) and TV shows (0x1)
    private val flagsSubject = BehaviorSubject.createDefault(SearchFragment.FIND_ALL)
    
    fun find(query: String, withProgress: Boolean) {
        // A repeated query is dropped even if withProgress differs, so find("tv", false) after
        // find("tv", true) keeps the progress setting of the first call.
        if (querySubject.value?.first == query) {
            return
        }
        querySubject.onNext(query to withProgress)
    }
    
    fun setSearchFlags(flags: Int) {
        flagsSubject.onNext(flags)
    }
    
    /**
     * Clears the query before the base class rebuilds the chain, so the new chain starts from
     * ContentState.
     */
    override fun resetState() {
        querySubject.onNext("" to true)
        super.resetState()
    }

    fun getQuery() = querySubject.value?.first

    val queryObservable: Observable<String> = querySubject.map { it.first }
    
    /**
     * Returns true when it consumes the back press by clearing a non-blank query that found
     * nothing: query "xyz" after an EmptyState clears to blank and returns true, while a query
     * with results returns false.
     */
    fun back(): Boolean {
        if (!resultsFound && !querySubject.value?.first.isNullOrBlank()) {
            querySubject.onNext("" to true)
            return true
        }
        return false
    }
    
    /**
     * switchMap drops the previous search whenever the query or flags change, so results of an
     * outdated query never reach the UI; after an error, onErrorReturn ends the stream with
     * ErrorState, and only resetState starts a new chain.
     */
    override fun onCreateState(): Observable<State> {
        return Observables.combineLatest(
            querySubject.distinctUntilChanged(),
            flagsSubject.distinctUntilChanged()
        ).switchMap { (query, flags) ->
            
            val searchMovies = flags and SearchFragment.FIND_MOVIES != 0
            val searchRadio = flags and SearchFragment.FIND_RADIO != 0
            // With the default flags 0x1111, stations, channels, movies and TV shows are all
            // searched; 0x1011 would skip channels.
            val searchChannels = flags and SearchFragment.FIND_CHANNELS != 0
            // Checks the lowest bit; with the default 0x1111 this is true.
            val searchTvShows = flags and SearchFragment.FIND_TV_SHOWS == 1
            
            val channelsObservable: Observable<List<TvChannel>> = if (searchChannels) {
                tvRepository.findChannels(query.first)
            } else {
                Observable.just(listOf<TvChannel>())
            }
            
            val moviesObservable: Observable<List<VideoTitle>> = if (searchMovies) {
                moviesRepository.findMovies(query.first)
            } else {
                Observable.just(listOf())
            }
            
            val tvShowsObservable: Observable<List<TvShow>> = if (searchTvShows) {
                tvShowsRepository.findTvShows(query.first, null, null).toObservable()
            } else {
                Observable.just(listOf())
            }
            
            val stationsObservable: Observable<List<RadioChannel>> = if (searchRadio) {
                radioRepository.findStations(query.first)
            } else {
                Observable.just(listOf())
            }
            
            // combineLatest emits only after each of the four sources has emitted once, so an
            // enabled repository stream that completes without emitting yields no state.
            val searchResultsObservable = Observable.combineLatest(
                    channelsObservable,
                    moviesObservable,
                    tvShowsObservable,
                    stationsObservable,
                    Function4 { channels, movies, tvShows, radio ->
                        if (channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() && radio.isEmpty()) {
                            EmptyState()
                        } else {
                            SearchResultsState(channels, movies, tvShows, radio)
                        }
                    })
            
            when {
                // A blank query emits ContentState directly, and the combined search observable is
                // never subscribed.
                query.first.isBlank() -> Observable.just<State>(ContentState())
                // concatArrayEager subscribes to both sources at once but emits LoadingState
                // first, so the search starts without waiting and its results follow the loading
                // indicator.
                query.second -> Observable.concatArrayEager(
                        Observable.just<State>(LoadingState()),
                        searchResultsObservable
                )
                else -> searchResultsObservable
            }
        }
                .onErrorReturn { ErrorState(it) }
                .doOnNext { resultsFound = it is SearchResultsState }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
    }
    
    /**
     * Equality by type alone lets distinctUntilChanged suppress consecutive empty results.
     */
    class EmptyState : StateViewModel.State {
        override fun equals(other: Any?) = other is EmptyState
        override fun hashCode(): Int = this::class.java.name.hashCode()
    }
    
    class LoadingState : StateViewModel.State {
        override fun equals(other: Any?) = other is LoadingState
        override fun hashCode(): Int = this::class.java.name.hashCode()
    }
    
    class ContentState : StateViewModel.State {
        override fun equals(other: Any?) = other is ContentState
        override fun hashCode(): Int = this::class.java.name.hashCode()
    }
    
    /**
     * Two errors compare equal only when their Throwables are equal, which for Throwable defaults
     * to identity, so each distinct failure passes distinctUntilChanged.
     */
    class ErrorState(val error: Throwable) : StateViewModel.State {
        override fun equals(other: Any?) = other is ErrorState && other.error == error
        override fun hashCode(): Int = error.hashCode()
    }
    
    class SearchResultsState(
            val channels: List<TvChannel>,
            val movies: List<VideoTitle>,
            val tvShows: List<TvShow>,
            val stations: List<RadioChannel>
    ) : StateViewModel.State {
        override fun equals(other: Any?): Boolean {
            return other is SearchResultsState && other.channels == channels && other.movies == movies &&
                    other.tvShows == tvShows && other.stations == stations
        }
        
        /**
         * Hashes the four lists in order, matching equals, which compares them element by element.
         */
        override fun hashCode(): Int = arrayOf(channels, movies, tvShows, stations).contentHashCode()
    }
}
