/*
 * Runs one movie search at a time and publishes the results and a debounced loading flag, with the
 * list starting empty. find clears every pending subscription before it subscribes to the new
 * search, so only the latest query's results reach the list. Favorite toggles share the same
 * composite, so starting a search also disposes a toggle still in progress. Errors from searches
 * and toggles go to the handler set through onError.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class MoviesSearchViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val moviesSubject = BehaviorSubject.createDefault<List<VideoTitle>>(emptyList())

    private var errorHandler: (Throwable) -> Unit = {}

    /**
     * If the flag turns true and then false again within 200 ms, observers see only false.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    val movies: Observable<List<VideoTitle>> = moviesSubject

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }


    /**
     * Blocks the calling thread until the repository emits its first value.
     */
    fun isMovieFavorite(id: String): Boolean {
        return repository.isMovieFavorite(id).blockingFirst()
    }

    fun toggleMovieFavorite(id: String) {
        // Errors are observed on the main thread, so the error handler runs there.
        val disposable = repository.toggleMovieFavorite(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error -> errorHandler.invoke(error) })
        disposables += disposable
    }

    fun find(query: String) {
        isLoadingSubject.onNext(true)

        // Disposes the previous search, so its late results cannot overwrite this query's, and
        // also disposes any pending favorite toggle.
        disposables.clear()
        disposables += repository.findMovies(
            query = query
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { movies ->
                isLoadingSubject.onNext(false)
                moviesSubject.onNext(movies)
            }, onError = { error ->
                isLoadingSubject.onNext(false)
                errorHandler.invoke(error)
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any search or toggle still running so no callback reaches the subjects after
        // clearing.
        disposables.clear()
    }
}
