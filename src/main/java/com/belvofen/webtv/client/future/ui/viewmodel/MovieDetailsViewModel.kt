/*
 * Loads one movie together with its related movies and turns the result into screen rows and a
 * view state. setMovieId combines the two repository streams. Each combined emission builds a
 * details row and, only when the related list is non-empty, a related-movies row, then reports
 * Content. Play and trailer clicks from the details row are forwarded as one-shot events. Errors
 * publish an Error state whose retry action calls setMovieId again. The single subscription is
 * replaced on every load and disposed in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.movies.MovieFavoriteLiveData
import com.belvofen.webtv.client.simple.util.plusAssign
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {
    data class DetailsRow(
            val movie: VideoTitle,
            val isFavorite: MutableLiveData<Boolean>,
            val onActionClick: (Action) -> Unit
    ) {
        fun toggleFavorite() {
            // A null value counts as false, so the first toggle on an unset value writes true.
            isFavorite.value = !(isFavorite.value ?: false)
        }

        enum class Action {
            PLAY,
            WATCH_TRAILER
        }
    }

    data class RelatedMoviesRow(
            private val context: Context,
            override val items: List<VideoTitle>
    ) : Row<VideoTitle>() {
        /**
         * The title is resolved once, when the row is constructed, from the given context's
         * resources.
         */
        override val title: CharSequence = context.getText(R.string.related_movies)
    }

    /**
     * Holds the combined subscription so that the next setMovieId or onCleared can cancel it.
     */
    private var disposable: Disposable? = null

    val state = MutableLiveData<ViewState>()
    /**
     * Typed as List<*> because the list mixes DetailsRow and RelatedMoviesRow items.
     */
    val rows = MutableLiveData<List<*>>()
    val onPlayMovieClick = LiveEvent<VideoTitle>()
    val onPlayTrailerClick = LiveEvent<MediaClip>()

    private val repository = MoviesRepository.getInstance(app)

    fun setMovieId(movieId: String) {
        state.postValue(ViewState.Loading())
        // The previous load is cancelled first, so late emissions for an earlier id cannot
        // overwrite the rows of the new one.
        disposable?.dispose()
        // combineLatest emits only after both sources have emitted once, and then again whenever
        // either source emits, so the rows are rebuilt on every update.
        disposable = Observables.combineLatest(
            repository.getMovie(movieId),
            repository.getRelatedMovies(movieId)
        )
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(context, it, R.string.retry, {
                            // Retry reruns the whole load for the same id, which includes posting
                            // Loading again.
                            setMovieId(movieId)
                        })
                    )
                },
                onNext = { pair ->
                    rows += listOfNotNull(
                        DetailsRow(
                            movie = pair.first,
                            isFavorite = MovieFavoriteLiveData(context, movieId),
                            onActionClick = {
                                when (it) {
                                    DetailsRow.Action.PLAY -> onPlayMovieClick.postValue(pair.first)
                                    DetailsRow.Action.WATCH_TRAILER -> {
                                        // Only the first trailer is played; a movie with no
                                        // trailers makes this action do nothing.
                                        val trailer = pair.first.trailers.firstOrNull()
                                        if (trailer != null) onPlayTrailerClick.postValue(trailer)
                                    }
                                }
                            }
                        ),
                        pair.second
                            .takeIf { it.isNotEmpty() }
                            ?.let { RelatedMoviesRow(context, it) }
                    )
                    state.postValue(ViewState.Content)
                }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }
}
