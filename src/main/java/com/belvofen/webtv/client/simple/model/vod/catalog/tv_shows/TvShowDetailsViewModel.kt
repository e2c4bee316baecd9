/*
 * Loads the data for a TV show's details screen and publishes it as a State through the state
 * subject. That data is the show with its genres, the episode to resume and whether the show is a
 * favorite. setTvShowId stores the id, which toggleFavorite needs, and restarts the combined load.
 * Errors go both into state and to callbacks registered with onError, and onCleared disposes every
 * subscription.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {
	private val repository = TvShowsRepository.getInstance(app)
	private var disposable: Disposable? = null
	private var toggleFavoriteDisposable: Disposable? = null
	private val disposables = CompositeDisposable()
	var tvShowId: String? = null
		private set

	val state = BehaviorSubject.createDefault<State>(LoadingState)

	private val errorSubject = PublishSubject.create<Throwable>()

	/**
	 * Each call adds another subscription to disposables; errors raised before a callback
	 * registers are not replayed to it, since a PublishSubject keeps no history.
	 */
	fun onError(action: (Throwable) -> Unit) {
		disposables += errorSubject
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { e -> action(e) }
	}

	fun setTvShowId(id: String) {
		tvShowId = id

		disposable?.dispose()
		state.onNext(LoadingState)

		// Each show emission fetches its genres and pairs them as (show, genres) before the pair
		// joins the combine.
		disposable = repository.getTvShow(id)
			.flatMapSingle { tvShow ->
				repository.getGenres(tvShow.genres)
					.map { genres -> (tvShow to genres) }
			}
			.let { tvShowWithGenres ->
				Observable.combineLatest(
					tvShowWithGenres,
					repository.getLastWatchedEpisode(id)
						.switchMapSingle { lastWatchedEpisodeResult ->
							// Nothing watched yet: offer the first episode from the start
							if (lastWatchedEpisodeResult.isFailure) {
								repository.getFirstEpisode(id)
									.map { episode -> (episode to true) }
							} else {
								Single.just(lastWatchedEpisodeResult to false)
							}
						},
					repository.isTvShowFavorite(id),
					Function3 { (tvShow, genres), (resumeEpisodeResult, resumeEpisodeFromStart), isFavorite ->
						ContentState(
							tvShow,
							genres,
							resumeEpisodeResult.getOrNull(),
							resumeEpisodeFromStart,
							isFavorite)
					})
			}
			.subscribeBy(
				onError = { e ->
					state.onNext(ErrorState(e))
					errorSubject.onNext(e)
				},
				onNext = state::onNext
			)
	}

	fun toggleFavorite() {
		toggleFavoriteDisposable?.dispose()
		// Without a prior setTvShowId call the id is null and toggling does nothing.
		val id = tvShowId ?: return
		// Nothing here updates state; the favorite flag shown changes only when isTvShowFavorite
		// emits a new value.
		toggleFavoriteDisposable = repository.toggleTvShowFavorite(id)
			.subscribe()
	}

	override fun onCleared() {
		super.onCleared()
		disposable?.dispose()
		toggleFavoriteDisposable?.dispose()
		toggleFavoriteDisposable = null
		disposable = null
		disposables.clear()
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

	data class ContentState(
		val tvShow: TvShow,
		val genres: List<Genre>,
		val resumeEpisode: TvShowEpisode?,
		val resumeEpisodeFromStart: Boolean,
		val isFavorite: Boolean,
	) : State {
		override val viewState = MultiStateView.ViewState.CONTENT
	}
}
