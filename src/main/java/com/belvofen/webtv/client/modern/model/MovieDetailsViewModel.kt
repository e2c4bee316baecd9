/*
 * Drives a movie details screen from a current movie id and keeps a stack of earlier ids for back
 * navigation. setMovieId and back feed the id subject. onCreateState maps each id to a loading
 * state followed by content built from the movie and its related titles. The content step also
 * records the loaded movie, which the favourite actions need.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.common.Picture
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.Stack

class MovieDetailsViewModel(app: Application) : StateViewModel(app) {

    private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(app)
    /**
     * Starts empty, which onCreateState treats as nothing selected and maps to a LoadingState
     * only.
     */
    private val movieIdSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val moviesStack = Stack<String>()

    val currentMovieId: String
        get() = movieIdSubject.value ?: ""

    /**
     * Repeating the current id does nothing, and a blank previous id is not pushed: a, then b,
     * then c leaves the stack [a, b] with c current.
     */
    fun setMovieId(id: String) {
        val prev = movieIdSubject.value ?: ""
        if (prev == id) {
            return
        }
        if (prev.isNotBlank()) {
            moviesStack.push(prev)
        }
        return movieIdSubject.onNext(id)
    }

    val isMovieFavorite: Observable<Boolean> =
        movieIdSubject.switchMap { movieId ->
            moviesRepository.isMovieFavorite(movieId)
        }

    /**
     * Set only inside the combine step of onCreateState, so the favourite actions are no-ops until
     * that stream is subscribed and a movie has loaded.
     */
    private var currentMovie: VideoTitle? = null

    fun addToFavorites() {
        val movie = currentMovie ?: return
        // The analytics event is logged right after subscribing and does not wait for the
        // repository call to finish.
        moviesRepository
            .addMovieToFavorites(movie.id)
            .subscribe()
            .also {
                AnalyticsTracker
                    .getInstance(context)
                    .logMovieFavorite(movie.id, true)
            }
    }

    fun removeFromFavorites() {
        val movie = currentMovie ?: return
        moviesRepository
            .removeMovieFromFavorites(movie.id)
            .subscribe()
            .also {
                AnalyticsTracker
                    .getInstance(context)
                    .logMovieFavorite(movie.id, false)
            }
    }

    /**
     * For a non-blank id, emits LoadingState, then a ContentState whenever the movie or the
     * related list emits once both have. An error becomes an ErrorState inside the switch, so a
     * later id can still load.
     */
    override fun onCreateState(): Observable<State> {
        return movieIdSubject
            .distinctUntilChanged()
            .switchMap { movieId ->
                if (movieId.isBlank()) Observable.just(LoadingState())
                else Observable.merge(
                    Observable.just(LoadingState()),
                    Observables.combineLatest(
                        moviesRepository.getMovie(movieId),
                        moviesRepository.getRelatedMovies(movieId)
                    ) { movie, related ->
                        currentMovie = movie
                        // Rows keep a fixed order, and each is added only when it has content;
                        // trailers need more than one clip, so a single trailer gives no row.
                        ArrayList<Row<out Any>>().apply {
                            movie.screenshots
                                .takeIf { it.isNotEmpty() }
                                ?.also { add(ScreenshotsRow(movie)) }
                            movie.trailers
                                .takeIf { it.size > 1 }
                                ?.also { add(TrailersRow(movie)) }
                            related
                                .takeIf { it.isNotEmpty() }
                                ?.also { add(RelatedVideosRow(related)) }
                        }.let<ArrayList<Row<out Any>>, State> { ContentState(movie, it) }
                    }.onErrorReturn { ErrorState(it) }
                )
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the popped id directly, bypassing setMovieId, so the id being left is not pushed:
     * stack [a, b] with c current gives b, then a, then false.
     */
    fun back(): Boolean {
        if (moviesStack.empty()) return false
        return moviesStack.pop().also(movieIdSubject::onNext) != null
    }

    class LoadingState : State

    class ErrorState(val error: Throwable) : State

    class ContentState(val movie: VideoTitle,
                       val rows: List<Row<out Any>>) : State

    class ScreenshotsRow(movie: VideoTitle) : Row<Picture>(movie.screenshots)
    class TrailersRow(movie: VideoTitle) : Row<MediaClip>(movie.trailers)
    class RelatedVideosRow(related: List<VideoTitle>) : Row<VideoTitle>(related)
}
