/*
 * Exposes the loading, error or loaded state of one TV show season as a stream for a screen to
 * observe. setSeasonId starts a repository subscription whose results are pushed into a
 * BehaviorSubject, which replays the latest state to each new observer. reload repeats the last
 * request, and onCleared disposes whatever request is still running.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    /**
     * Starts in LoadingState, so observers see loading even before any ids have been set.
     */
    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    private val repository = TvShowsRepository.getInstance(app)

    val state = mState.distinctUntilChanged()

    private var tvShowId: String? = null
    private var seasonId: String? = null

    fun setSeasonId(tvShowId: String, seasonId: String) {
        // Repeating the same pair keeps the running subscription and the current state instead of
        // restarting the load.
        if (this.tvShowId == tvShowId && this.seasonId == seasonId) {
            return
        }

        this.tvShowId = tvShowId
        this.seasonId = seasonId

        mState.onNext(LoadingState)
        // Disposing the previous request here keeps its late results from overwriting the state of
        // the newly chosen season.
        disposables.clear()

        disposables += repository.getSeason(tvShowId, seasonId)
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = { mState.onNext(ContentState(it)) }
            )
    }

    fun reload() {
        val tvShowId = tvShowId ?: return
        val seasonId = seasonId ?: return
        // Reset the ids so that setSeasonId doesn't skip the unchanged values
        this.tvShowId = null
        this.seasonId = null
        setSeasonId(tvShowId, seasonId)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    interface State

    object LoadingState : State

    data class ErrorState(val error: Throwable) : State

    data class ContentState(val season: TvShowSeason) : State
}
