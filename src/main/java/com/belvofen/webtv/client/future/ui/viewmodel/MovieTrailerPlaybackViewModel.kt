/*
 * Loads a movie and one of its trailer streams together and publishes them through LiveData, along
 * with a loading flag and a one-shot error event. setTrailerId stores the request so reload can
 * repeat it. Each call replaces the previous subscription, so only the latest request posts
 * results. onCleared drops the active subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MovieTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private var disposable: Disposable? = null

    private val moviesRepository = MoviesRepository.getInstance(app)

    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    val movie = MutableLiveData<VideoTitle?>()
    val trailerSource = MutableLiveData<MediaStream>()

    private var movieId: String? = null
    /**
     * Stays -1 until setTrailerId runs; reload never reads it before then because movieId is still
     * null.
     */
    private var trailerId: Int = -1

    fun setTrailerId(movieId: String, trailerIndex: Int) {
        this.movieId = movieId
        this.trailerId = trailerIndex
        isLoading.postValue(true)
        // Disposing first stops a superseded request from posting its movie or trailer over the
        // new one.
        disposable?.dispose()
        // combineLatest emits only after both sources have emitted, then again whenever either
        // emits. An error from either source ends the stream.
        disposable = Observables.combineLatest(
            moviesRepository.getMovie(movieId),
            moviesRepository.getTrailerSource(movieId, trailerIndex)
        ).subscribeBy(
            onError = {
                isLoading.postValue(false)
                onError.postValue(it)
            },
            onNext = { (movie, trailerSource) ->
                isLoading.postValue(false)
                this.movie.postValue(movie)
                this.trailerSource.postValue(trailerSource)
            }
        )
    }

    fun reload() {
        // Until setTrailerId has run once, reload does nothing.
        val movieId = movieId ?: return
        setTrailerId(movieId, trailerId)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
