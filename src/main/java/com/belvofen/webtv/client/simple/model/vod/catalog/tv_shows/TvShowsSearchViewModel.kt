/*
 * Pages through TV-show search results and publishes progress as State values on a BehaviorSubject
 * for a MultiStateView, plus a separate isLoading flag. search resets the query and the collected
 * results, then calls loadMore. loadMore asks the repository for the next page, using the number
 * of results already held as the offset, and appends that page. refresh reruns the current query.
 * Subscriptions are disposed in onCleared.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsSearchViewModel(
	app: Application,
) : AndroidViewModel(app) {

	interface State {
		val viewState: MultiStateView.ViewState
	}

	object LoadingState : State {
		override val viewState = MultiStateView.ViewState.LOADING
	}

	data class ContentState(val tvShows: List<TvShow>) : State {
		override val viewState = MultiStateView.ViewState.CONTENT
	}

	data class ErrorState(val error: Throwable) : State {
		override val viewState = MultiStateView.ViewState.ERROR
	}

	object EmptyState : State {
		override val viewState = MultiStateView.ViewState.EMPTY
	}

	companion object {
		/**
		 * Page size. For example, with 120 results held, loadMore asks for 50 shows starting at
		 * offset 120.
		 */
		private const val TOP = 50
	}

	private var query: String? = null
	private var searchDisposable: Disposable? = null

	val state = BehaviorSubject.createDefault<State>(EmptyState)
	private val repository = TvShowsRepository.getInstance(app)
	val isLoading = BehaviorSubject.createDefault(false)
	private val results = ArrayList<TvShow>()
	private val disposables = CompositeDisposable()

	fun search(query: String) {
		this.query = query
		state.onNext(LoadingState)
		// Clears the flag so the loadMore call below goes ahead even while an earlier page is
		// still in flight. That earlier request is then disposed.
		isLoading.onNext(false)
		results.clear()
		loadMore()
	}

	fun isTvShowFavorite(id: String): Boolean {
		// Blocks the calling thread until the repository emits its first value.
		return repository.isTvShowFavorite(id).blockingFirst()
	}

	fun toggleTvShowFavorite(id: String) {
		disposables += repository.toggleTvShowFavorite(id).subscribe()
	}

	override fun onCleared() {
		super.onCleared()
		searchDisposable?.dispose()
		disposables.clear()
	}

	fun loadMore() {
		val query = query ?: return
		// Stops a second page request from starting while one is already running.
		if (isLoading.value != true) {
			isLoading.onNext(true)
			// Disposing the old request keeps a stale query's page out of results. doFinally still
			// resets isLoading on dispose.
			searchDisposable?.dispose()
			searchDisposable = repository
				.findTvShows(query, TOP, results.size)
				.doFinally { isLoading.onNext(false) }
				.subscribeBy(
					onError = { state.onNext(ErrorState(it)) },
					onSuccess = {
						results.addAll(it)
						state.onNext(if (results.isEmpty()) EmptyState else ContentState(results))
					},
				)
		}
	}

	fun refresh() {
		search(query ?: return)
	}
}
