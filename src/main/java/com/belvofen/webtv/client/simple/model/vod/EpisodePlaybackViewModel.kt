/*
 * Loads and exposes the playback state of one TV show episode for a player screen. setEpisodeId
 * stores the three ids, drops the previous subscriptions and combines six repository streams: the
 * neighbouring episodes, the episode, its stream source, the saved position and all genres. The
 * previous and next episodes go straight into their own subjects. The rest is published on the
 * main thread into the public BehaviorSubjects. Failures reach only the handlers registered
 * through onError, and onContentRestricted follows every episode that gets emitted.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {
	val tvShowId: String? get() = mTvShowId
	val seasonId: String? get() = mSeasonId
	val episodeId: String? get() = mEpisodeId

	/**
	 * Reads the cached value without subscribing; this is null before the first load and also when
	 * the stored kotlin.Result is a failure.
	 */
	val currentNextEpisode: TvShowEpisode? get() = mNextEpisode.value?.getOrNull()
	val prevEpisode: TvShowEpisode? get() = mPrevEpisode.value?.getOrNull()

	private val repository = TvShowsRepository.getInstance(app)
	val isLoading = BehaviorSubject.createDefault(false)!!
	private val errorHandler = PublishSubject.create<Throwable>()!!
	private val errorDisposables = CompositeDisposable()
	private val disposables = CompositeDisposable()
	private var onContentRestrictedDisposable: Disposable? = null

	val episode: BehaviorSubject<TvShowEpisode> = BehaviorSubject.create()
	val source: BehaviorSubject<MediaStream> = BehaviorSubject.create()
	val episodeGenre: BehaviorSubject<String> = BehaviorSubject.create()
	val playbackPosition: BehaviorSubject<Long> = BehaviorSubject.create()
	val isTvShowFavorite: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

	/**
	 * A failed Result in these subjects becomes null through getOrNull in the accessors and in the
	 * LiveData mappings below.
	 */
	private val mNextEpisode = BehaviorSubject.create<kotlin.Result<TvShowEpisode>>()!!
	private val mPrevEpisode = BehaviorSubject.create<kotlin.Result<TvShowEpisode>>()!!

	private val infoRepository = InfoRepository.getInstance(app)
	private val customerRepository = CustomerRepository.getInstance(app)
	val profile: Observable<Nullable<Profile>> = customerRepository.getCurrentProfile()

	/**
	 * distinctUntilChanged keeps this LiveData from emitting again when a reload produces an equal
	 * Result.
	 */
	val nextEpisode: LiveData<TvShowEpisode?> =
		Transformations.map(mNextEpisode.distinctUntilChanged().toLiveData()) { it.getOrNull() }

	val previousEpisode: LiveData<TvShowEpisode?> =
		Transformations.map(mPrevEpisode.distinctUntilChanged().toLiveData()) { it.getOrNull() }

	private var mTvShowId: String? = null
	private var mSeasonId: String? = null
	private var mEpisodeId: String? = null

	/**
	 * A later call replaces the earlier callback. switchMap drops the status stream of the
	 * previous episode, so only limits for the current episode reach the action, and only those
	 * with total >= 0.
	 */
	fun onContentRestricted(action: (ContentLimits) -> Unit) {
		onContentRestrictedDisposable?.dispose()
		onContentRestrictedDisposable = episode
			.switchMap {
				infoRepository.getContentStatus(
					ContentInfo(it.id, ContentInfo.Type.TV_SHOW)
				)
			}
			.filter { it.total >= 0 }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { action(it) }
	}

	/**
	 * Each call adds another handler, and all of them stay subscribed until onCleared. Because
	 * errorHandler is a PublishSubject, an error emitted before a handler is registered is never
	 * delivered to it.
	 */
	fun onError(handler: (Throwable) -> Unit) {
		errorDisposables += errorHandler
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(handler)
	}

	/**
	 * Nulling the ids gets past the same-ids early return in setEpisodeId and forces a fresh load.
	 * Nothing happens if no episode has been set yet.
	 */
	fun reload() {
		val tvShowId = mTvShowId ?: return
		val seasonId = mSeasonId ?: return
		val episodeId = mEpisodeId ?: return
		mTvShowId = null
		mSeasonId = null
		mEpisodeId = null
		setEpisodeId(episodeId, seasonId, tvShowId)
	}

	fun setEpisodeId(
		episodeId: String,
		seasonId: String,
		tvShowId: String,
		onFinish: () -> Unit = {}
	) {
		// A repeated call with identical ids returns here, and its onFinish is never invoked.
		if (mTvShowId == tvShowId && mEpisodeId == episodeId && mSeasonId == seasonId) return

		mTvShowId = tvShowId
		mSeasonId = seasonId
		mEpisodeId = episodeId

		isLoading.onNext(true)

		// Disposing the old streams first stops late results for a previous episode from
		// overwriting the new one.
		disposables.clear()

		disposables += repository
			.isTvShowFavorite(tvShowId)
			.subscribe(isTvShowFavorite::onNext)
		// combineLatest emits only after all six sources have emitted, and again whenever any one
		// of them emits.
		disposables += Observables
			.combineLatest(
				repository.getPreviousEpisode(tvShowId, seasonId, episodeId),
				repository.getNextEpisode(tvShowId, seasonId, episodeId),
				repository.getEpisode(tvShowId, seasonId, episodeId),
				repository.getEpisodeSource(episodeId, seasonId, tvShowId),
				repository.getLastWatchedEpisodePosition(tvShowId, episodeId)
					.toObservable(),
				repository.getGenres(),
				{ prevEpisode, nextEpisode, currentEpisode, source, position, genres ->
					mPrevEpisode.onNext(prevEpisode)
					mNextEpisode.onNext(nextEpisode)
					Result(
						currentEpisode,
						source,
						position,
						genres
					)
				}
			)
			.doOnEach { isLoading.onNext(false) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = errorHandler::onNext,
				onNext = {
					this.episode.onNext(it.episode)
					this.source.onNext(it.source)
					val genre = it.genres
						.filter { genre -> genre.id in it.episode.genres }
					this.episodeGenre.onNext(
						genre
							.joinToString { genre -> genre.title }
					)
					this.playbackPosition.onNext(it.position)
					onFinish()
				}
			)
	}

	/**
	 * Does nothing until an episode has been set, and the returned subscription is not kept.
	 */
	fun setEpisodeLastWatched(position: Long, duration: Long) {
		val tvShowId = mTvShowId ?: return
		val seasonId = mSeasonId ?: return
		val episodeId = mEpisodeId ?: return
		repository.setLastWatchedEpisode(
			tvShowId,
			seasonId,
			episodeId,
			position,
			duration
		).subscribe()
	}

	private var toggleFavoriteDisposable: Disposable? = null
	fun toggleTvShowFavorite() {
		// Any earlier toggle is disposed even when no show id is set and the method then returns.
		toggleFavoriteDisposable?.dispose()
		val tvShowId = mTvShowId ?: return
		toggleFavoriteDisposable = repository
			.toggleTvShowFavorite(tvShowId)
			.subscribe()
	}

	override fun onCleared() {
		super.onCleared()
		onContentRestrictedDisposable?.dispose()
		errorDisposables.clear()
		disposables.clear()
		toggleFavoriteDisposable?.dispose()
		toggleFavoriteDisposable = null
	}

	/**
	 * Carries the combiner output to the main-thread subscriber; the neighbouring episodes are
	 * left out because the combiner publishes them directly.
	 */
	private data class Result(
		val episode: TvShowEpisode,
		val source: MediaStream,
		val position: Long,
		val genres: List<Genre>
	)
}
