/*
 * Builds the rows of a TV season details screen by combining four repository streams into one
 * list: the season, the last watched episode, the first episode and related shows. setSeasonId
 * starts this pipeline and replaces any earlier one. Progress and errors go out through state,
 * while rows carries the built list. Clicks on the details row come back out as one-shot LiveEvent
 * values for playing an episode or a trailer. The one live subscription is kept in disposable so
 * that a new call or onCleared can stop it.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowFavoriteLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val repository: TvShowsRepository = TvShowsRepository.getInstance(app)
    private var disposable: Disposable? = null

    val state = MutableLiveData<ViewState>(ViewState.Loading())
    val rows = MutableLiveData<List<*>>()
    val onPlayEpisodeClick = LiveEvent<TvShowEpisode>()
    val onWatchTrailerClick = LiveEvent<MediaClip>()

    fun setSeasonId(tvShowId: String, seasonId: String) {
        state.postValue(ViewState.Loading())
        // Disposing first stops results for a previously requested season from overwriting rows
        // for this one.
        disposable?.dispose()

        val seasonObservable = repository.getSeason(tvShowId, seasonId)
        val lastWatchedEpisodeObservable = repository.getLastWatchedEpisode(tvShowId)
        // The Singles are turned into Observables so combineLatest can take them. combineLatest
        // emits nothing until every source has emitted once, and an error from any source ends the
        // combined stream through onError.
        val firstEpisodeSingle = repository.getFirstEpisode(tvShowId).toObservable()
        val relatedTvShowsSingle = repository.getRelatedTvShows(tvShowId, 25, 0).toObservable()

        val rowsObservable = Observables
            .combineLatest(
                seasonObservable,
                lastWatchedEpisodeObservable,
                firstEpisodeSingle,
                relatedTvShowsSingle
            ) { season: TvShowSeason,
                lastWatchedEpisode: Result<TvShowEpisode>,
                firstEpisode: Result<TvShowEpisode>,
                relatedTvShows: List<TvShow> ->

                val resultRows: ArrayList<Row<*>> = ArrayList()
                // Falls back to the first episode when the last watched one can't be loaded
                val unfinishedEpisode: TvShowEpisode? =
                    if (lastWatchedEpisode.isFailure) firstEpisode.getOrNull() else lastWatchedEpisode.getOrNull()
                resultRows.add(
                    DetailsRow(
                        season,
                        unfinishedEpisode,
                        TvShowFavoriteLiveData(context, season.parent.id)
                    ) { action ->
                        when (action) {
                            // When neither episode could be loaded, unfinishedEpisode is null and
                            // PLAY does nothing.
                            DetailsRow.Action.PLAY -> unfinishedEpisode?.let(onPlayEpisodeClick::postValue)
                            // Only the first trailer is ever offered, and a season with no
                            // trailers ignores the click.
                            DetailsRow.Action.WATCH_TRAILER -> if (season.trailers.isNotEmpty()) {
                                onWatchTrailerClick.postValue(season.trailers.first())
                            }
                        }
                    }
                )
                resultRows.add(
                    EpisodesRow(
                        context,
                        season.episodes
                    )
                )
                run {
                    // Keeps every sibling season except the current one, compared by id. For
                    // example, seasons A, B and C viewed from B give A and C. A show with a single
                    // season gets no such row.
                    val otherSeasons: MutableList<TvShowSeason> = ArrayList()
                    for (i in season.parent.seasons) {
                        if (i.id != season.id) otherSeasons.add(i)
                    }
                    if (otherSeasons.isNotEmpty()) resultRows.add(
                        OtherSeasonsRow(
                            context,
                            otherSeasons
                        )
                    )
                    if (relatedTvShows.isNotEmpty()) {
                        resultRows.add(RelatedTvShowsRow(context, relatedTvShows))
                    }
                }
                resultRows
            }

        // After an error the stream is finished, so retry calls setSeasonId again with the same
        // ids. That posts Loading and subscribes anew.
        disposable = rowsObservable.subscribeBy(
            onError = {
                state.postValue(
                    ViewState.Error(
                        context,
                        it,
                        actionText = R.string.retry,
                        onRetry = { setSeasonId(tvShowId, seasonId) })
                )
            },
            onNext = {
                rows.postValue(it)
                state.postValue(ViewState.Content)
            }
        )
    }

    /**
     * Has no title or items of its own. It carries the season, the episode to resume and the
     * favorite flag, and its callback sends clicks back to the view model's events.
     */
    data class DetailsRow(
        val season: TvShowSeason,
        val unfinishedEpisode: TvShowEpisode?,
        val isFavorite: MutableLiveData<Boolean>,
        val onActionClick: (action: Action) -> Unit
    ) : Row<Any?>() {

        override val title: CharSequence? = null
        override val items: List<Any?> = emptyList()

        fun toggleFavorite() {
            // A null value counts as false, so the first toggle sets true. It uses setValue, so it
            // must run on the main thread.
            isFavorite.value = !(isFavorite.value ?: false)
        }

        enum class Action {
            PLAY,
            WATCH_TRAILER;
        }
    }

    data class EpisodesRow(
        private val context: Context,
        override val items: List<TvShowEpisode>
    ) : Row<TvShowEpisode>() {
        /**
         * The title is read from resources once, when the row is created.
         */
        override val title: CharSequence = context.getText(R.string.episodes)
    }

    data class OtherSeasonsRow(
        private val context: Context,
        override val items: List<TvShowSeason>
    ) : Row<TvShowSeason>() {
        override val title: CharSequence = context.getText(R.string.other_seasons)
    }

    data class RelatedTvShowsRow(
        private val context: Context,
        override val items: List<TvShow>
    ) : Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.related_tv_shows)
    }

    override fun onCleared() {
        // Stops the pipeline when the view model is cleared, so no further values are posted to
        // state or rows.
        disposable?.dispose()
        disposable = null
    }
}
