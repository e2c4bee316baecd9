/*
 * Loads one TV show episode for playback and exposes it, with the next episode, up to three
 * related shows and the saved playback position, as LiveData. setEpisodeId stores the three ids
 * and starts one combined subscription. That subscription posts every result together and clears
 * isLoading, or posts to onError on failure. reload, nextEpisode and the last-watched writers
 * reuse the stored ids. Favorite state is tracked through the show id, which is the episode's
 * parent's parent.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvShowEpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {
  internal val repository = TvShowsRepository.getInstance(app)

  /**
   * Holds the current combined subscription, so a new load or onCleared can dispose it.
   */
  private var disposable: Disposable? = null

  private var tvShowId: String? = null
  private var seasonId: String? = null
  private var episodeId: String? = null

  val isLoading = MutableLiveData<Boolean>()
  val onError = LiveEvent<Throwable>()


  val episode = MutableLiveData<TvShowEpisode>()
  val nextEpisode = MutableLiveData<TvShowEpisode>()
  val hasNextEpisode: LiveData<Boolean> = nextEpisode.map { it != null }
  val playbackPosition = MutableLiveData<Long>()

  /**
   * Built only on the first isFavorite call; after that, each new episode value re-queries the
   * favorite flag for that episode's show.
   */
  private val isFavoriteDelegate = lazy {
    FutureUtils.switchMap(episode) {
      repository.isTvShowFavorite(it.parent.parent.id).toLiveData()
    }
  }

  fun isFavorite(): LiveData<Boolean> = isFavoriteDelegate.value

  val relatedTvShows = MutableLiveData<List<TvShow>>()

  /**
   * Does nothing until an episode has loaded; the toggle's result is not observed.
   */
  fun toggleFavorite() {
    repository.toggleTvShowFavorite(
        episode.value?.parent?.parent?.id ?: return
    ).subscribe()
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

    // Disposing first stops late results for the previous episode from overwriting the new one.
    disposable?.dispose()

    // combineLatest emits only after all four sources have emitted once, then again whenever any
    // of them emits; the four results are nested as pairs of pairs, and an error from any source
    // ends the whole stream.
    disposable = Observables.combineLatest(
        repository.getEpisode(tvShowId, seasonId, episodeId),
        repository.getNextEpisode(tvShowId, seasonId, episodeId),
        repository.getRelatedTvShows(tvShowId, 3, 0).toObservable(),
        repository.getLastWatchedEpisodePosition(tvShowId, episodeId).toObservable()
    ) { episode, nextEpisode, related, position ->
      (episode to nextEpisode) to (related to position)
    }.subscribeBy(
        onError = {
          isLoading.postValue(false)
          onError.postValue(it)
        },
        onNext = {
          episode.postValue(it.first.first)
          nextEpisode.postValue(it.first.second.getOrNull())
          relatedTvShows.postValue(it.second.first)
          playbackPosition.postValue(it.second.second)
          isLoading.postValue(false)
        }
    )
  }

  /**
   * Skipped when any of the stored ids is still null.
   */
  fun setEpisodeLastWatched(position: Long, duration: Long) {
    repository.setLastWatchedEpisode(
        tvShowId ?: return,
        seasonId ?: return,
        episodeId ?: return,
        position,
        duration
    ).subscribe()
  }

  fun setEpisodePositionAndDuration(position: Long, duration: Long) {
    repository.setEpisodePlaybackPositionAndDuration(
        episodeId ?: return,
        position,
        duration
    ).subscribe()
  }

  /**
   * Loads the next episode: its parent supplies the season id and its parent's parent the show id.
   */
  fun nextEpisode() {
    nextEpisode.value?.let {
      setEpisodeId(
          it.parent.parent.id,
          it.parent.id,
          it.id
      )
    }
  }

  /**
   * Disposes the subscription so no posts arrive after the ViewModel is gone.
   */
  override fun onCleared() {
    super.onCleared()
    disposable?.dispose()
    disposable = null
  }
}
