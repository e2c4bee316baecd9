/*
 * Loads one season of a TV show together with its parent show and publishes the outcome as a State
 * for a MultiStateView. setSeasonId starts the load and pushes Loading, Content or Error into the
 * state subject, which starts as LoadingState. The single subscription handle is replaced on each
 * call and disposed in onCleared.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {
	private val repository = TvShowsRepository.getInstance(app)
	private var loadSeasonDisposable: Disposable? = null
	val state = BehaviorSubject.createDefault<State>(LoadingState)

	fun setSeasonId(tvShowId: String, seasonId: String) {
		// Dropping the previous subscription keeps results for an earlier season from overwriting
		// the newly requested one.
		loadSeasonDisposable?.dispose()
		state.onNext(LoadingState)
		// combineLatest emits only after both streams have emitted, then again whenever either one
		// emits; an error from either stream ends the subscription.
		loadSeasonDisposable = Observable.combineLatest(
			repository.getSeason(tvShowId, seasonId),
			repository.getTvShow(tvShowId),
			BiFunction { season: TvShowSeason, tvShow: TvShow ->
				season.apply {
					// Sets the parent on the emitted season object itself, not on a copy.
					parent = tvShow
				}
			})
			.subscribeBy(
				onError = { e ->
					state.onNext(ErrorState(e))
				},
				onNext = { season ->
					state.onNext(ContentState(season))
				}
			)
	}

	override fun onCleared() {
		super.onCleared()

		loadSeasonDisposable?.dispose()
		loadSeasonDisposable = null
	}

	interface State {
		val viewState: MultiStateView.ViewState
	}

	object LoadingState : State {
		override val viewState = MultiStateView.ViewState.LOADING
	}

	data class ErrorState(val error: Throwable) : State {
		override val viewState = MultiStateView.ViewState.ERROR
	}

	data class ContentState(val season: TvShowSeason) : State {
		override val viewState = MultiStateView.ViewState.CONTENT
	}
}
