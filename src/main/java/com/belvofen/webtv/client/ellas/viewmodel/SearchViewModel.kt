/*
 * Searches channels, movies, TV shows and radio stations for the query text and exposes the
 * outcome both as a search state and as a message line. Query changes move to the io scheduler. A
 * pause in typing or an explicit search passes the query on, and queries shorter than three
 * characters are dropped. Each accepted query emits Loading and then combines the four lookups
 * into Empty, ResultsFound or Error.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.toObservable
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchViewModel(app: Application) : AndroidViewModel(app) {
	private val tvRepository = TvRepository.getInstance(app)
	private val moviesRepository = MoviesRepository.getInstance(app)
	private val tvShowsRepository = TvShowsRepository.getInstance(app)
	private val radioRepository = RadioRepository.getInstance(app)

	/**
	 * Loading and ResultsFound lead to a blank message, while Empty and Error produce text for the
	 * user.
	 */
	sealed class SearchState {
		object Loading : SearchState()
		data class Error(val error: Throwable) : SearchState() {
			fun getMessage(context: Context) = error.findMessage(context)
		}

		data class Empty(val query: String) : SearchState()
		data class ResultsFound(val channels: List<TvChannel>,
		                        val movies: List<VideoTitle>, val tvShows: List<TvShow>,
		                        val radioStations: List<RadioChannel>) : SearchState()
	}

	/**
	 * Each performSearch emission switches to a fresh subscription of the query stream and
	 * replaces the previous one.
	 */
	private val searchAction = PublishSubject.create<Unit>()
	fun performSearch() = searchAction.onNext(Unit)

	val query = MutableLiveData("")
	private val queryObservable = query.toObservable()
		.observeOn(Schedulers.io())

	// Searches once typing pauses or on an explicit search, for queries of at least 3 characters
	private val mSearchState: Observable<SearchState> = Observable
		.merge(
			queryObservable.debounce(4, TimeUnit.SECONDS),
			searchAction.switchMap { queryObservable }
		)
		.filter { it.value?.length ?: 0 >= 3 }
		.switchMap {
			// Loading is emitted first so progress shows before the lookups answer. combineLatest
			// waits for all four lookups to emit, and switchMap drops the lookups for a query once
			// a newer one arrives. onErrorReturn turns a failure from any lookup into an Error
			// state instead of ending the stream.
			Observable.merge(
				Observable.just(SearchState.Loading),
				Observable
					.combineLatest(
						tvRepository.findChannels(it.value.orEmpty()),
						moviesRepository.findMovies(it.value.orEmpty()),
						tvShowsRepository.findTvShows(it.value.orEmpty()).toObservable(),
						radioRepository.findStations(it.value.orEmpty()),
						{ channels, movies, tvShows, stations ->
							if (channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() && stations.isEmpty()) {
								// The query is kept so that the no-results message can name it.
								SearchState.Empty(it.value.orEmpty())
							} else {
								SearchState.ResultsFound(channels, movies, tvShows, stations)
							}
						})
					.onErrorReturn(SearchState::Error)
			)
		}
	val searchState = mSearchState.toLiveData()

	/**
	 * The stream starts with an empty string so the message has a value before any query arrives.
	 * For each query it either maps the search states to text or shows a hint.
	 */
	val stateMessage = Observable
		.merge(
			Observable.just(""),
			queryObservable
				.switchMap {
					// For example, "ab" shows the hint at once, while "abc" shows text only after
					// the debounce or an explicit search.
					if (it.value?.length ?: 0 >= 3) {
						mSearchState
							.map {
								when (it) {
									is SearchState.Loading -> ""
									is SearchState.Empty -> context.getString(R.string.no_results, it.query)
									is SearchState.ResultsFound -> ""
									is SearchState.Error -> it.getMessage(context)
								}
							}
					} else {
						// This hint also replaces any earlier result message as soon as the query
						// drops below three characters.
						Observable.just(context.getString(R.string.type_at_least_3_characters_in_the_search_bar_to_get_related_results))
					}
				}
		)
		.toLiveData()
}
