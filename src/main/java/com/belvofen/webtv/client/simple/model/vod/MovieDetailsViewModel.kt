/*
 * Loads one movie's details for a screen: setMovieId stores the id, watches its favorite flag, and
 * combines the movie with its genres, pushing the results into subjects the UI observes. Results
 * are observed on the main thread, and failures go to the handler set through onError.
 * toggleFavorite needs the stored id, so it does nothing until setMovieId has run. All
 * subscriptions share one CompositeDisposable, which each setMovieId call clears.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MovieDetailsViewModel(app: Application) : AndroidViewModel(app)
{
    private var movieId : String? = null

    private val repository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    val movie = BehaviorSubject.create<VideoTitle>()

    private val isFavoriteSubject = BehaviorSubject.createDefault(false)
    private val movieGenreSubject = BehaviorSubject.create<String>()

    private var errorHandler : (Throwable) -> Unit = { }

    val isFavorite = isFavoriteSubject as Observable<Boolean>
    val isLoading = isLoadingSubject as Observable<Boolean>

    val genre = movieGenreSubject as Observable<String>

    fun onError(block : (Throwable) -> Unit) {
        errorHandler = block
    }

    fun toggleFavorite() {
        // Returns silently when no movie has been set yet.
        val movieId = movieId ?: return

        disposables +=
            repository.toggleMovieFavorite(movieId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it: Boolean ->
                    AnalyticsTracker.getInstance(getApplication()).logMovieFavorite(movieId, it)
                }, { errorHandler(it) })
    }

    fun setMovieId(id: String) {
        this.movieId = id

        isLoadingSubject.onNext(true)
        // This also cancels a toggleFavorite still in flight, because it shares the same
        // composite.
        disposables.clear()

        disposables +=
            repository.isMovieFavorite(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isFavoriteSubject.onNext(it) }, { errorHandler(it) })

        // combineLatest waits until both sources have emitted, then emits a Pair whenever either
        // emits again; genres titled Drama and Comedy become "Drama, Comedy" through the default
        // separator.
        disposables +=
            Observables.combineLatest(
                repository.getMovie(id),
                repository.getMovieGenres(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    isLoadingSubject.onNext(false)
                    movie.onNext(it.first)
                    movieGenreSubject.onNext(it.second.joinToString { genre -> genre.title })
                }, onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                })
    }

    override fun onCleared() {
        super.onCleared()

        // Ends the favorite, movie and genre subscriptions so they stop pushing into the subjects
        // after the ViewModel is gone.
        disposables.clear()
    }
}
