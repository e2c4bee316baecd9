/*
 * Loads a TV show for an episode picker and publishes the show, the selected season, the season
 * list, the episode list and a screen state through separate subjects. setTvShowId either loads
 * one season, which carries its parent show, or loads the whole show and selects its first season.
 * Each call resets the state to loading and disposes the previous load, so only the latest request
 * writes to the subjects. The state moves to content only after the other subjects are filled, so
 * observers reacting to it can read them.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class EpisodeSelectorViewModel(app: Application) : AndroidViewModel(app)
{
    /**
     * Screen state that the UI branches on: loading, failed with a cause, or content ready.
     */
    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    object ContentState : State

    private val repository = TvShowsRepository.getInstance(app)

    private var disposable : Disposable? = null

    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * These subjects have no default, so subscribers get nothing until a load succeeds, then the
     * latest value replayed.
     */
    private val mTvShow = BehaviorSubject.create<TvShow>()
    private val mSeason = BehaviorSubject.create<TvShowSeason>()
    private val mSeasons = BehaviorSubject.create<List<TvShowSeason>>()
    private val mEpisodes = BehaviorSubject.create<List<TvShowEpisode>>()

    /**
     * Duplicates are judged by equals, so repeated onNext(LoadingState) emits once, and ErrorState
     * instances compare by their error.
     */
    val state = mState.distinctUntilChanged()
    val tvShow = mTvShow.distinctUntilChanged()
    val season = mSeason.distinctUntilChanged()
    val seasons = mSeasons.distinctUntilChanged()
    val episodes = mEpisodes.distinctUntilChanged()

    fun setTvShowId(tvShowId: String, seasonId: String?) {
        mState.onNext(LoadingState)

        disposable?.dispose()
        disposable =
            if (seasonId != null) {
                repository.getSeason(tvShowId, seasonId)
                    .subscribeBy(onNext = {
                        mSeason.onNext(it)
                        mTvShow.onNext(it.parent)
                        mSeasons.onNext(it.parent.seasons)
                        mEpisodes.onNext(it.episodes)
                        mState.onNext(ContentState)
                    }, onError = {
                        mState.onNext(ErrorState(it))
                    })
            } else {
                // If the show has no seasons, season and episodes are not updated and keep any
                // value from an earlier call.
                repository.getTvShow(tvShowId)
                    .subscribeBy(onNext = {
                        val firstSeason = it.seasons.firstOrNull()
                        if (firstSeason != null) {
                            mSeason.onNext(firstSeason)
                            mEpisodes.onNext(firstSeason.episodes)
                        }
                        mTvShow.onNext(it)
                        mSeasons.onNext(it.seasons)
                        mState.onNext(ContentState)
                    }, onError = {
                        mState.onNext(ErrorState(it))
                    })
            }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops an in-flight load from writing to the subjects after the ViewModel is cleared.
        disposable?.dispose()
        disposable = null
    }
}
