/*
 * Loads a TV show together with recommended shows and an episode to resume, and reports loading,
 * error or content through a distinct-until-changed state stream. The current id lives in a
 * BehaviorSubject of Nullable, so isTvShowFavorite can follow the repository's favorite flag for
 * whichever id is current. setTvShowId must run first, since reload, addToFavorite and
 * removeFromFavorite return early while no id is held.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    private val repository = TvShowsRepository.getInstance(app)

    val state = mState.distinctUntilChanged()

    private val tvShowId = BehaviorSubject.createDefault(Nullable<String>())

    /**
     * switchMap drops the favorite stream of the previous id on each change, and emits false while
     * the id is empty.
     */
    val isTvShowFavorite = tvShowId.switchMap {
        val tvShowId = it.value ?: return@switchMap Observable.just(false)
        repository.isTvShowFavorite(tvShowId)
    }

    fun setTvShowId(id: String) {
        // A repeated id is ignored, so reload first clears the id to get past this check.
        if (tvShowId.value?.value == id) {
            return
        }

        tvShowId.onNext(Nullable(id))
        mState.onNext(LoadingState)
        disposables.clear()

        // combineLatest emits only once all three sources have emitted, then again on any later
        // emission, while an error from any source ends the chain with ErrorState.
        disposables += Observables.combineLatest(
            repository.getTvShow(id),
            repository.getRecommendedTvShows().map { shows -> shows.filter { it.id != id } },
            // Fall back to the first episode when nothing was watched yet
            repository.getLastWatchedEpisode(id)
                .flatMapSingle { result ->
                    if (result.isFailure) {
                        // The first-episode result passes through unchanged, so if it also fails,
                        // getOrNull below yields a null resumeEpisode rather than an error state.
                        repository.getFirstEpisode(id)
                    } else {
                        Single.just(result)
                    }
                }
        ) { tvShow, recommended, episode ->
            ContentState(tvShow, recommended, episode.getOrNull())
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = { mState.onNext(it) }
            )
    }

    fun reload() {
        val id = tvShowId.value?.value ?: return
        // Emitting the empty Nullable also makes isTvShowFavorite emit false briefly before
        // setTvShowId switches it back to the real id.
        tvShowId.onNext(Nullable())
        setTvShowId(id)
    }

    fun addToFavorite() {
        // Each favorite change is added to disposables, so a later setTvShowId or onCleared
        // disposes it if it is still running.
        disposables += repository.addTvShowToFavorite(tvShowId.value?.value ?: return)
            .subscribe()
    }

    fun removeFromFavorite() {
        disposables += repository.removeTvShowFromFavorite(tvShowId.value?.value ?: return)
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    interface State

    object LoadingState : State

    data class ErrorState(val error: Throwable) : State

    data class ContentState(
        val tvShow: TvShow,
        val recommendedTvShows: List<TvShow>,
        val resumeEpisode: TvShowEpisode?
    ) : State
}
