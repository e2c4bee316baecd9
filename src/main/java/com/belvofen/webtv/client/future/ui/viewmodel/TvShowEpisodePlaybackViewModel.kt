/*
 * Loads one TV show episode for playback and exposes it to the UI as LiveData. setEpisodeId stores
 * the three ids and combines four repository streams (episode, media source, following episode,
 * related shows) into one subscription. Each emission posts all four results and clears isLoading.
 * reload and nextEpisode both go back through setEpisodeId, so the stored ids and the single
 * disposable match the latest request.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvShowEpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)

    private var disposable: Disposable? = null

    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    val episode = MutableLiveData<TvShowEpisode>()
    val nextEpisode = MutableLiveData<TvShowEpisode?>()

    /**
     * True only when the last load posted a next episode; a null value maps to false.
     */
    val hasNextEpisode = nextEpisode.map { it != null }

    private var episodeId: String? = null
    private var seasonId: String? = null
    private var tvShowId: String? = null

    /**
     * Built on first access; each new episode switches to the favorite stream of that episode's
     * show, found two parents up.
     */
    val isFavorite: LiveData<Boolean> by lazy {
        episode.switchMap {
            repository.isTvShowFavorite(it.parent.parent.id)
                .toLiveData()
        }
    }

    val relatedTvShows = MutableLiveData<List<TvShow>>()
    fun toggleFavorite() {
        // Does nothing until an episode has loaded, since the show id is read from the current
        // episode.
        repository.toggleTvShowFavorite(
            episode.value?.parent?.parent?.id ?: return
        ).subscribe()
    }


    val stream = MutableLiveData<MediaStream>()
    private fun TvShowEpisode.isInLastSeason(): Boolean {
        val seasonIndex = parent.parent.seasons.indexOfFirst { it.id == id }
        return seasonIndex in 0 until parent.parent.seasons.size
    }


    /**
     * Does nothing until setEpisodeId has stored all three ids.
     */
    fun reload() {
        setEpisodeId(
            tvShowId ?: return,
            seasonId ?: return,
            episodeId ?: return
        )
    }

    fun setEpisodeId(tvShowId: String, seasonId: String, episodeId: String) {
        this.tvShowId = tvShowId
        this.seasonId = seasonId
        this.episodeId = episodeId
        isLoading.postValue(true)
        // Drops the previous load so its late results cannot overwrite the episode now being
        // requested.
        disposable?.dispose()
        // combineLatest emits only after each of the four sources has emitted once, then again
        // whenever any of them emits; an error from any source ends the whole subscription and
        // reaches onError once.
        disposable = Observables.combineLatest(
            repository.getEpisode(tvShowId, seasonId, episodeId),
            repository.getEpisodeSource(episodeId, seasonId, tvShowId),
            repository.getNextEpisode(tvShowId, seasonId, episodeId),
            repository.getRelatedTvShows(tvShowId, 3, 0).toObservable()
        ) { episode, stream, nextEpisode, related ->
            (episode to stream) to (nextEpisode to related)
        }.subscribeBy(
            onError = {
                isLoading.postValue(false)
                onError.postValue(it)
            },
            onNext = {
                isLoading.postValue(false)
                episode.postValue(it.first.first)
                stream.postValue(it.first.second)
                nextEpisode.postValue(it.second.first.getOrNull())
                relatedTvShows.postValue(it.second.second)
            }
        )
    }

    /**
     * Passes the episode's grandparent as show and its parent as season, the order setEpisodeId
     * expects.
     */
    fun nextEpisode() {
        val episode = nextEpisode.value ?: return
        setEpisodeId(episode.parent.parent.id, episode.parent.id, episode.id)
    }

    /**
     * Ignored until an episode is loaded; records the playback position and duration against the
     * current episode's ids.
     */
    fun setEpisodeUnfinished(position: Long, duration: Long) {
        repository.setLastWatchedEpisode(
            episode.value?.parent?.parent?.id ?: return,
            episode.value?.parent?.id ?: return,
            episode.value?.id ?: return,
            position, duration
        ).subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
