/*
 * Builds the rows of a TV show details screen from four repository streams and reports loading,
 * content or error through state. setTvShowId cancels any earlier subscription and combines the
 * show, last watched episode, first episode and related shows. From these it builds a details row
 * plus optional seasons and related rows, then posts them to rows. Clicks on the details row
 * become one-shot play events. Each row type defines equality by ids, so an emission whose rows
 * hash the same as the previous one is dropped.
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
import com.belvofen.webtv.client.future.util.FutureUtils.getContext
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowFavoriteLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)

    val rows = MutableLiveData<List<Row<*>>>()
    val state = MutableLiveData<ViewState>()

    /**
     * Holds the single active combined subscription; it is replaced on each setTvShowId call and
     * disposed in onCleared.
     */
    private var disposable: Disposable? = null

    val playTrailerEvent = LiveEvent<MediaClip>()
    val playEpisodeEvent = LiveEvent<TvShowEpisode>()

    fun setTvShowId(id: String) {
        state.postValue(ViewState.Loading())
        // Disposing first stops a stream for an earlier id from posting rows after a new id is
        // requested.
        disposable?.dispose()
        // combineLatest emits only once all four sources have emitted, then again whenever any one
        // of them emits.
        disposable = Observables.combineLatest(
                repository.getTvShow(id),
                repository.getLastWatchedEpisode(id),
                repository.getFirstEpisode(id).toObservable(),
                repository.getRelatedTvShows(id, 25, 0).toObservable()
        ) { tvShow, lastWatchedEpisode, firstEpisode, relatedTvShows ->
            // Without a last watched episode, offer the first one instead
            val unfinishedEpisode: TvShowEpisode? = if (lastWatchedEpisode.isFailure) {
                // If getLastWatchedEpisode failed, the first episode is used, and it is null if
                // that lookup failed too.
                firstEpisode.getOrNull()
            } else {
                lastWatchedEpisode.getOrNull()
            }
            val result = ArrayList<Row<*>>()
            result.add(DetailsRow(tvShow, unfinishedEpisode, TvShowFavoriteLiveData(getContext(this), id)) {
                when (it) {
                    DetailsRow.Action.PLAY -> {
                        // PLAY posts nothing when no episode could be resolved.
                        unfinishedEpisode?.let { playEpisodeEvent.postValue(it) }
                    }
                    DetailsRow.Action.WATCH_TRAILER -> {
                        // Only the first trailer is offered; a show with no trailers posts no
                        // event.
                        tvShow.trailers.firstOrNull()?.let { playTrailerEvent.postValue(it) }
                    }
                }
            })
            // Seasons and related rows are added only when non-empty, so the list holds one to
            // three rows and always starts with the details row.
            if (tvShow.seasons.isNotEmpty()) {
                result.add(SeasonsRow(getContext(this), tvShow.seasons))
            }
            if (relatedTvShows.isNotEmpty()) {
                result.add(RelatedTvShowsRow(getContext(this), relatedTvShows))
            }
            result
        }.distinctUntilChanged { rows -> rows.toTypedArray().contentHashCode() }
                .doOnNext {
                    // doOnNext runs before the subscriber's onNext, so rows are posted before
                    // state switches to Content.
                    rows.postValue(it)
                }
                .subscribeBy(
                        onError = {
                            state.postValue(ViewState.Error(getContext(this), it, R.string.retry, {
                                // Retrying calls setTvShowId with the same id, which disposes the
                                // failed stream and starts again from Loading.
                                setTvShowId(id)
                            }))
                        },
                        onNext = {
                            state.postValue(ViewState.Content)
                        }
                )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Equality uses only the show id and the unfinished episode id, so a new emission differing
     * only in other show fields, isFavorite or onActionClick is treated as unchanged.
     */
    data class DetailsRow(
            val tvShow: TvShow,
            val unfinishedEpisode: TvShowEpisode?,
            val isFavorite: MutableLiveData<Boolean>,
            val onActionClick: (action: Action) -> Unit
    ) : Row<Unit>() {
        override val title: CharSequence? = null
        override val items: List<Unit> = emptyList()

        enum class Action {
            PLAY,
            WATCH_TRAILER
        }

        override fun equals(other: Any?): Boolean {
            return other is DetailsRow && other.tvShow.id == tvShow.id && other.unfinishedEpisode?.id == unfinishedEpisode?.id
        }

        override fun hashCode(): Int {
            // listOfNotNull drops a missing episode id, so such a row hashes from the show id
            // alone.
            return listOfNotNull(tvShow.id, unfinishedEpisode?.id).toTypedArray().contentHashCode()
        }

        fun toggleFavorite() {
            // An unset value counts as false, so the first toggle sets true; assigning value must
            // happen on the main thread.
            isFavorite.value = !(isFavorite.value ?: false)
        }

    }

    data class SeasonsRow(
            private val context: Context,
            override val items: List<TvShowSeason>
    ) : Row<TvShowSeason>() {
        override val title = context.getText(R.string.seasons)

        override fun equals(other: Any?): Boolean {
            // Compares the id-based hash only, ignoring context and any season fields other than
            // id.
            return other is SeasonsRow && hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            // The hash follows id order, so the same seasons in another order hash differently.
            return items.map { it.id }.toTypedArray().contentHashCode()
        }
    }

    data class RelatedTvShowsRow(
            private val context: Context,
            override val items: List<TvShow>
    ) : Row<TvShow>() {
        override val title = context.getText(R.string.related_tv_shows)

        override fun equals(other: Any?): Boolean {
            // Same rule as SeasonsRow, applied to the related shows' ids.
            return other is RelatedTvShowsRow && hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            return items.map { it.id }.toTypedArray().contentHashCode()
        }
    }

}
