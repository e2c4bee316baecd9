/*
 * Loads a TV show and the episode to play next, and exposes them together with a loading, content
 * or error state. Each setIds call starts a new load and replaces any earlier one. On success it
 * writes the show and the episode before switching to content, so observers of the content state
 * find both values already set.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class EpisodePlaybackFinishingViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * ErrorState is a data class, so two states wrapping the same Throwable are equal, and the
     * de-duplicated state stream emits only the first.
     */
    data class ErrorState(val error: Throwable) : State
    object LoadingState : State
    object ContentState : State

    interface State

    private val repository = TvShowsRepository.getInstance(app)
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val mTvShow = BehaviorSubject.create<TvShow>()
    private val mNextEpisode = BehaviorSubject.create<TvShowEpisode>()
    private val disposables = CompositeDisposable()

    val state = mState.distinctUntilChanged()
    val tvShow = mTvShow.distinctUntilChanged()
    val episode = mNextEpisode.distinctUntilChanged()

    fun getCurrentEpisode(): TvShowEpisode? {
        // Null until the first successful load.
        return mNextEpisode.value
    }

    fun setIds(tvShowId: String, nextSeasonId: String, nextEpisodeId: String) {
        mState.onNext(LoadingState)
        // Drops the previous load, so a late result for old ids cannot overwrite the new one.
        disposables.clear()
        disposables += Observables.combineLatest(
            repository.getTvShow(tvShowId),
            repository.getEpisode(tvShowId, nextSeasonId, nextEpisodeId)
        ).subscribeBy(
            onError = { mState.onNext(ErrorState(it)) },
            onNext = { (tvShow, episode) ->
                mTvShow.onNext(tvShow)
                mNextEpisode.onNext(episode)
                mState.onNext(ContentState)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
