/*
 * Loads a movie with its playable stream and a short recommendation list, and exposes each of them
 * through LiveData getters. setMovieId pushes the id into a BehaviorSubject, which drives the
 * favorite status through switchMap. It then starts the recommendations load and combines the
 * movie and source streams into movie, stream and the loading flag, with errors sent as one-shot
 * events. Because the subject keeps the latest id, toggleFavorite and reload act on the current
 * movie and return early before the first setMovieId.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviePlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val movie = MutableLiveData<VideoTitle>()
    private val stream = MutableLiveData<MediaStream>()
    private val isLoading = MutableLiveData(false)
    private val onError = LiveEvent<Throwable>()
    private val repository = MoviesRepository.getInstance(app)
    private val recommendedMovies = MutableLiveData<List<VideoTitle>>()
    /**
     * Holds the latest id; its value stays null until setMovieId is first called.
     */
    private val mMovieId = BehaviorSubject.create<String>()
    /**
     * switchMap drops the favorite stream of the previous id as soon as a new id arrives.
     */
    private val isFavorite = mMovieId
        .switchMap { repository.isMovieFavorite(it) }
        .toLiveData()

    private var disposable: Disposable? = null
    private var recommendedMoviesDisposable: Disposable? = null

    fun getMovie(): MutableLiveData<VideoTitle> = movie
    fun getStream(): MutableLiveData<MediaStream> = stream
    fun isLoading(): MutableLiveData<Boolean> = isLoading
    fun getOnError(): LiveEvent<Throwable> = onError
    fun getRecommendedMovies(): MutableLiveData<List<VideoTitle>> = recommendedMovies
    fun isFavorite(): LiveData<Boolean> = isFavorite

    fun toggleFavorite() {
        val id = mMovieId.value ?: return
        repository.toggleMovieFavorite(id).subscribe()
    }

    fun reload() {
        // Does nothing until an id has been set.
        setMovieId(mMovieId.value ?: return)
    }

    fun setMovieId(id: String) {
        // The id is emitted first, so isFavorite follows the new movie before the loads start.
        mMovieId.onNext(id)
        loadRecommendedMovies(id)
        isLoading.postValue(true)
        disposable?.dispose()
        // Nothing is posted until both the movie and its source have emitted; either first-time
        // failure ends in onError.
        disposable = Observables.combineLatest(
            repository.getMovie(id),
            repository.getMovieSource(id)
        )
            .subscribeBy(
                onError = {
                    isLoading.postValue(false)
                    onError.postValue(it)
                },
                onNext = {
                    isLoading.postValue(false)
                    movie.postValue(it.first)
                    stream.postValue(it.second)
                }
            )
    }

    // Up to three recommendations, excluding the current movie; errors yield an empty list.
    fun loadRecommendedMovies(id: String) {
        recommendedMoviesDisposable?.dispose()
        recommendedMoviesDisposable = repository.getRecommendedMovies()
            .map {
                // For example, with id "a" and recommendations [a, b, c, d, e], the current movie
                // is dropped and the first three that remain, [b, c, d], are kept.
                it
                    .filter { it.id != id }
                    .take(3)
            }
            .onErrorReturn { listOf() }
            .subscribe { recommendedMovies.postValue(it) }
    }

    override fun onCleared() {
        // The base class cleanup runs first, and then both subscriptions are cancelled and
        // cleared.
        super.onCleared()

        disposable?.dispose()
        disposable = null

        recommendedMoviesDisposable?.dispose()
        recommendedMoviesDisposable = null
    }
}
