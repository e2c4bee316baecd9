/*
 * Loads one movie together with its related movies for the playback screen and publishes them, the
 * selected trailer and a load state through LiveData. Playback position and favorite changes are
 * written back to the repository. Call setMovieId first. It sets the trailer flag and fills movie,
 * and isFavorite, updateMoviePosition and toggleFavorite all depend on that value.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MoviePlaybackViewModel(app: Application) : BaseViewModel(app) {

    private val repository = MoviesRepository.getInstance(app)

    val relatedMovies = MutableLiveData<List<VideoTitle>>()
    val movie = MutableLiveData<VideoTitle>()
    val trailer = MutableLiveData<MediaClip>()
    private var isTrailer = false

    val state = MutableLiveData<State>(State.Loading())
    /**
     * The favorite flag is queried again with the new id each time movie receives a value.
     */
    val isFavorite = movie.map {
        repository.isMovieFavorite(it.id).toLiveData()
    }

    fun setMovieId(
        movieId: String,
        trailerId: Int
    ) {
        state.postValue(State.Loading())
        // A negative trailerId means the feature itself is playing. Otherwise it is an index into
        // the movie's trailers, and getOrNull gives null when it is out of range.
        isTrailer = trailerId >= 0

        // combineLatest emits only once both streams have produced a value, so state stays Loading
        // until the movie and its related list have both arrived.
        val zip = Observables.combineLatest(
            repository.getMovie(movieId),
            repository.getRelatedMovies(movieId)
        )

        // Keyed by this function so a new request replaces the previous subscription
        disposeWhenCleared(zip.subscribeBy(
            onError = { state.postValue(State.Error(it) { setMovieId(movieId, trailerId) }) },
            onNext = {
                state.postValue(State.Content)

                movie.postValue(it.first)
                trailer.postValue(it.first.trailers.getOrNull(trailerId))
                relatedMovies.postValue(it.second)
            }
        ), ::setMovieId)
    }

    fun updateMoviePosition(position: Long, duration: Long) {
        // Positions are recorded only for the feature, never for a trailer, and only after a movie
        // has loaded.
        if (isTrailer) return
        val id = movie.value?.id ?: return
        repository.setMoviePlaybackPosition(id, position, duration)
            .subscribe()
    }

    fun toggleFavorite() {
        // Does nothing until setMovieId has delivered a movie.
        val id = movie.value?.id ?: return
        disposeWhenCleared(repository.toggleMovieFavorite(id).subscribe())
    }
}
