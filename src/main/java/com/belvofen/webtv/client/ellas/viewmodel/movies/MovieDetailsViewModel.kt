/*
 * Loads one movie's details by combining the movie, its saved playback position and related titles
 * from MoviesRepository into LiveData, and reports Loading, Content or Error through viewState.
 * searchMovie must be called with an id before movie, relatedMovies or isFavorite carry values,
 * and calling it again cancels the previous load. Playback progress is exposed through a switched
 * LiveData, so each search swaps in a new percentage source. Favorite state follows whichever
 * movie was last delivered.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.plusAssign
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {
    internal val repository: MoviesRepository = MoviesRepository.getInstance(app)

    private val _viewState = MutableLiveData<State>()
    val viewState: LiveData<State> = _viewState

    private val _playbackPosition = MutableLiveData<Long>()
    val playbackPosition: LiveData<Long> = _playbackPosition

    private val _movie: MutableLiveData<VideoTitle> = MutableLiveData<VideoTitle>()
    val movie: LiveData<VideoTitle> = _movie

    private val _playbackProgress: MutableLiveData<LiveData<Int>> = MutableLiveData()
    /**
     * Observers stay attached to this single LiveData while each searchMovie call swaps the inner
     * source it forwards.
     */
    val playbackProgress: LiveData<Int> = FutureUtils.switchMap(_playbackProgress) { it }

    private val _relatedMovies = MutableLiveData<List<VideoTitle>>()
    val relatedMovies: LiveData<List<VideoTitle>> = _relatedMovies

    /**
     * Lazy, so the repository query is wired up only on first access; it re-queries whenever
     * _movie receives a new value.
     */
    val isFavorite: LiveData<Boolean> by lazy {
        FutureUtils.switchMap(_movie) { movie ->
            repository.isMovieFavorite(movie.id).toLiveData()
        }
    }

    private var disposable: Disposable? = null
    private var addMovieDisposable: Disposable? = null

    fun searchMovie(movieId: String) {
        _viewState.postValue(State.Loading())
        // Progress is fetched outside the combined stream, so it updates independently of the
        // movie load below.
        _playbackProgress.postValue(findPlaybackProgress(movieId))
        disposable?.dispose()
        // combineLatest emits only after all three sources have emitted at least once, then again
        // whenever any of them emits, so onNext can run several times for one id.
        disposable = Observables.combineLatest(
                repository.getMovie(movieId),
                repository.getMoviePlaybackPosition(movieId),
                repository.getRelatedMovies(movieId)
        )
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            _viewState += State.Error(it) { searchMovie(movieId) }
                        },
                        onNext = { (movie, playbackPosition, relatedMovies) ->
                            _movie += movie
                            _viewState += State.Content
                            _playbackPosition += playbackPosition
                            _relatedMovies += relatedMovies
                        }
                )
    }

    fun toggleMovieFavorite(movieId: String) {
        // A new toggle cancels the subscription of any earlier toggle that has not finished.
        addMovieDisposable?.dispose()
        addMovieDisposable = repository.toggleMovieFavorite(movieId)
                .subscribe()
    }

    fun findPlaybackProgress(movieId: String?): LiveData<Int> {
        // Null or blank ids yield a fixed 0 without touching the repository.
        return if (movieId.isNullOrBlank()) {
            MutableLiveData(0)
        } else {
            repository.getMoviePlaybackProgress(movieId)
                    .map { (it * 100).toInt() }
                    .toLiveData()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing both subscriptions stops repository work once the ViewModel is cleared.
        disposable?.dispose()
        disposable = null

        addMovieDisposable?.dispose()
        addMovieDisposable = null
    }

    companion object {
        private val pagedConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .build()
    }
}
