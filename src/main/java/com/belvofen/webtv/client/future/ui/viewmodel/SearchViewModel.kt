/*
 * Turns a text query into channel, movie and TV show search results plus a status message for the
 * search screen. Query changes go to a background thread, are debounced or taken at once when
 * performSearch is called, filtered to three or more characters, and sent to all three
 * repositories. Each search emits Loading first, then a single combined SearchState. stateMessage
 * maps those states, or a too-short query, to text for display.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.toObservable
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    private val moviesRepository = MoviesRepository.getInstance(app)

    private val tvShowsRepository = TvShowsRepository.getInstance(app)

    /**
     * Each push from performSearch takes one query value through switchMap, so that query skips
     * the debounce.
     */
    private val searchAction = PublishSubject.create<Unit>()

    /**
     * Starts empty, so the first message is the hint to type at least three characters.
     */
    val query = MutableLiveData("")

    /**
     * Operators below this point, including the repository calls, run off the main thread.
     */
    private val queryObservable = query.toObservable().observeOn(Schedulers.io())

    // Searches 4 seconds after the query stops changing, or at once on performSearch(),
    // but only for queries of at least 3 characters
    private val mSearchState = Observable.merge(
        queryObservable.debounce(4, TimeUnit.SECONDS),
        searchAction.switchMap { queryObservable.take(1) }
    )
            .filter { it.value?.length ?: 0 >= 3 }
            .switchMap { query ->
                Observable.merge(
                    Observable.just(SearchState.Loading),
                    Observables.combineLatest(
                        tvRepository.findChannels(query.value ?: ""),
                        moviesRepository.findMovies(query.value ?: ""),
                        tvShowsRepository.findTvShows(query.value ?: "")
                                .toObservable()
                    )
                    { channels, movies, tvShows ->
                        if (channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty())
                            // Empty only when all three lists are empty, so one non-empty list
                            // gives ResultsFound. combineLatest emits only after every source has
                            // emitted, so Loading stays until then. An error from any source
                            // becomes Error, and the outer switchMap keeps later searches working.
                            SearchState.Empty(query.value ?: "")
                        else
                            SearchState.ResultsFound(channels, movies, tvShows)
                    }
                            .onErrorReturn { t -> SearchState.Error(t) }
                )
            }

    val searchState = mSearchState.toLiveData()

    /**
     * Starts with an empty string so observers get a value before any query arrives.
     */
    val stateMessage =
        Observable.merge(
            Observable.just(""),
            queryObservable.switchMap { query ->
                if (query.value?.length ?: 0 >= 3)
                    // Typing "ab" shows the hint. Typing "abc" switches to messages from search
                    // states, so the hint is replaced.
                    mSearchState
                        .map {
                            // Loading and ResultsFound clear the message; only Error and Empty
                            // produce text.
                            when (it) {
                                is SearchState.Loading,
                                is SearchState.ResultsFound -> ""
                                is SearchState.Error -> it.getMessage(context)
                                is SearchState.Empty -> context.getString(R.string.no_results, it.query)
                            }
                        }
                else Observable.just(
                    context.getString(R.string.type_at_least_3_characters_in_the_search_bar_to_get_related_results)
                )
            }
        ).toLiveData()

    /**
     * Still subject to the three-character filter, so a shorter query does nothing.
     */
    fun performSearch() {
        searchAction.onNext(Unit)
    }

    /**
     * Sealed, so the when that builds stateMessage must handle every state.
     */
    sealed class SearchState {

        object Loading : SearchState()

        data class Error(val error: Throwable) : SearchState() {
            fun getMessage(context: Context) = error.findMessage(context)
        }

        data class Empty(val query: String) : SearchState()

        data class ResultsFound(
            val channels: List<TvChannel>,
            val movies: List<VideoTitle>,
            val tvShows: List<TvShow>
        ) : SearchState()

    }

}
