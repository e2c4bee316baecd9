/*
 * Loads a movie or one of its trailers by id and exposes its details, stream, aspect ratio,
 * loading state and up to three recommendations to the UI. setMovieId drives everything: it pushes
 * the id into currentMovieIdSubject, drops the previous id's subscriptions and starts combined
 * repository streams whose results feed the BehaviorSubjects behind the public LiveData and
 * Observable fields. A resume callback set through canResume is captured when setMovieId
 * subscribes, so it must be registered first. The error handler is read only when an error
 * arrives. onContentRestricted keeps its own subscription, which setMovieId leaves alone and
 * onCleared disposes.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class MoviePlaybackViewModel(app: Application) : AndroidViewModel(app) {

    var playlistUrl: String? = null
        private set

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private var errorHandler: (Throwable) -> Unit = {}
    private val disposables = CompositeDisposable()
    private val repository = MoviesRepository.getInstance(app)
    /**
     * Holds title, stream and current profile together; it feeds both the stream LiveData and the
     * aspect ratio calculation, so no ratio is emitted before the first source arrives.
     */
    private val movieSourceSubject = BehaviorSubject.create<Triple<VideoTitle, MediaStream, Profile?>>()
    private val preferences = PreferencesRepository.getInstance(app)
    private val aspectRatioSubject = BehaviorSubject.create<Float>()
    private val currentMovieIdSubject = BehaviorSubject.createDefault("")
    /**
     * A negative value selects the full movie; zero or more selects that trailer of the movie.
     */
    private var trailerId = -1
    private var isTrailer = false
    private val infoRepository = InfoRepository.getInstance(app)
    private var contentStatusDisposable: Disposable? = null
    private var onLastPositionReady: (Long) -> Unit = {}

    val isLoading = isLoadingSubject.distinctUntilChanged()

    /**
     * Drops the current movie and keeps the first three of the rest. Five recommendations
     * including the current id leave four, trimmed to three. An error yields an empty list.
     */
    val recommendedMovies = Observable.combineLatest(
        currentMovieIdSubject,
        repository.recommendedMovies,
        BiFunction<String, List<VideoTitle>, List<VideoTitle>> { currentId, movies ->
            val other = movies.filter { it.id != currentId }
            if (other.size > 3) {
                other.subList(0, 3)
            } else {
                other
            }
        }
    )
        .onErrorReturn { listOf() }
        .toLiveData()

    private val mMovie = BehaviorSubject.create<VideoTitle>()

    val movie: LiveData<VideoTitle?> = mMovie
        .distinctUntilChanged()
        .toLiveData()

    val movieId
        get() = currentMovieIdSubject.value

    val stream = movieSourceSubject.toLiveData()

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private val customerRepository = CustomerRepository.getInstance(app)

    /**
     * The action is passed by value when setMovieId subscribes, so registering it later has no
     * effect until the next setMovieId.
     */
    fun canResume(action: (Long) -> Unit) {
        onLastPositionReady = action
    }

    /**
     * Replaces any earlier subscription. switchMap cancels the status request for the previous id
     * when the id changes. A blank id maps to ContentLimits(-1), which the filter drops, so the
     * action only receives statuses with total of zero or more.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()
        contentStatusDisposable = currentMovieIdSubject
            .switchMap { id ->
                if (id.isBlank()) {
                    Observable.just(ContentLimits(-1))
                } else {
                    infoRepository.getContentStatus(ContentInfo(id, ContentInfo.Type.VOD))
                }
            }
            .filter { it.total >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(action)
    }

    val aspectRatio: Observable<Float> = aspectRatioSubject.distinctUntilChanged()

    /**
     * Trailer positions are never saved. The save runs without being tracked in disposables, so it
     * is not cancelled on clear.
     */
    fun updateMoviePosition(time: Long, duration: Long) {
        if (isTrailer) return
        val movieId = currentMovieIdSubject.value ?: return

        repository.setMoviePlaybackPosition(movieId, time, duration).subscribe()
    }

    /**
     * Re-runs the whole load with the same id and trailer selection, for example after an error.
     */
    fun reload() {
        val movieId = currentMovieIdSubject.value ?: return
        setMovieId(movieId, trailerId)
    }

    fun setMovieId(id: String, trailerId: Int) {
        isTrailer = trailerId >= 0
        this.trailerId = trailerId
        currentMovieIdSubject.onNext(id)
        // Disposes the previous id's streams so their late results cannot overwrite the new title.
        // Loading stays true until the combined load below emits or fails.
        disposables.clear()
        isLoadingSubject.onNext(true)

        // Only full movies are added to recents and checked for resume. A position of 600000 ms in
        // a 5400000 ms movie leaves 4800000 ms, more than one minute, so 600000 goes to the resume
        // callback once through firstElement.
        if (trailerId < 0) {
            disposables += repository.addMovieToRecent(id).subscribe()

            // Offer to resume only when more than a minute of the movie is left
            disposables += Observables.combineLatest(
                repository.getMoviePlaybackPosition(id),
                repository.getMovieDuration(id)
            )
                .filter { it.first >= 0 && it.second - it.first > TimeUnit.MINUTES.toMillis(1L) }
                .map { it.first }
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLastPositionReady)
        }

        // An explicit 4:3 or 16:9 movie setting wins. The default setting falls back to a fixed
        // user preference, otherwise to the stream's screen ratio, and auto always uses the
        // stream. Nothing is emitted until all three sources have emitted.
        disposables += Observable.combineLatest(
            repository.getMovieAspectRatio(id),
            preferences.aspectRatio,
            movieSourceSubject,
            Function3<AspectRatio, AspectRatio, Triple<*, MediaStream, *>, Float> { movieAR, prefAR, stream ->
                when (movieAR) {
                    AspectRatio.FOUR_TO_THREE, AspectRatio.SIXTEEN_TO_NINE -> movieAR.ratio
                    AspectRatio.ASPECT_RATIO_DEFAULT -> {
                        if (prefAR == AspectRatio.FOUR_TO_THREE || prefAR == AspectRatio.SIXTEEN_TO_NINE) {
                            prefAR.ratio
                        } else {
                            stream.second.screenRatio
                        }
                    }
                    AspectRatio.ASPECT_RATIO_AUTO -> stream.second.screenRatio
                }
            }
        )
            .subscribe { aspectRatioSubject.onNext(it) }

        // Each emission clears the loading flag and republishes title and source. Errors also
        // clear the flag before reaching the registered handler.
        disposables += Observables.combineLatest(
            repository.getMovie(id),
            if (trailerId < 0) {
                repository.getMovieSource(id)
            } else {
                repository.getTrailerSource(id, trailerId)
            },
            customerRepository.currentProfile
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler.invoke(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    mMovie.onNext(it.first)
                    movieSourceSubject.onNext(Triple(it.first, it.second, it.third.value))
                }
            )
    }

    /**
     * Disposes both subscription groups, because setMovieId never clears contentStatusDisposable.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
    }
}
