/*
 * Builds the playlists shown in a movie catalog grid and tracks whether that list is loading,
 * shown or failed. onRefresh combines four repository streams into one list and pushes it to a
 * BehaviorSubject. A second subject moves from LoadingState to ContentState or ErrorState. Both
 * subjects replay their latest value to each new subscriber. The constructor starts the first
 * refresh, and onCleared drops the running subscription.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesCatalogGridViewModel(app: Application) : AndroidViewModel(app) {

    interface State
    object LoadingState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State

    private val repository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    private val mPlaylists = BehaviorSubject.createDefault<List<Playlist>>(emptyList())
    val playlists: Observable<List<Playlist>> = mPlaylists
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    /**
     * Repeated ContentState values from later combined results are suppressed. ErrorState is a
     * data class, so two errors that compare equal are also collapsed.
     */
    val state: Observable<State> = mState.distinctUntilChanged()

    fun onRefresh() {
        mState.onNext(LoadingState)
        // Disposes the previous load so an older stream can no longer overwrite state or
        // playlists. clear keeps the container usable for the new subscription.
        disposables.clear()
        val categories = repository.getCategories()
        val genres = repository.getGenres()
        val countries = repository.getCountries()
        val languages = repository.getLanguages()
        // Emits only after all four sources have emitted at least once, then again whenever any of
        // them emits. An error from any source ends the stream and goes to onError.
        disposables += Observables.combineLatest(
            categories,
            genres,
            countries,
            languages
        ) { categoriesList, genresList, countriesList, languagesList ->
            // Fixed playlists first, then one playlist per category, genre, country and language
            val list = arrayListOf<Playlist>(
                AllPlaylist(),
                PopularPlaylist(),
                LatestAddtionsPlaylist(),
                RecentPlaylist()
            )
            list.addAll(categoriesList.map { CategoryPlaylist(it) })
            list.addAll(genresList.map { GenrePlaylist(it) })
            list.addAll(countriesList.map { CountryPlayList(it) })
            list.addAll(languagesList.map { LanguagePlaylist(it) })
            list
        }
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = {
                    mState.onNext(ContentState)
                    mPlaylists.onNext(it)
                }
            )
    }

    init {
        onRefresh()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the running repository subscription.
        disposables.clear()
    }
}
