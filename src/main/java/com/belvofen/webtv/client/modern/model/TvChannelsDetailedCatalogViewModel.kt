/*
 * Builds the list of playlists for a catalog screen and reports its load state as loading, content
 * or error. The four fixed playlists come first, followed by one playlist per category, genre,
 * country and language from the repository. The four repository streams are merged with
 * combineLatest. onRefresh runs once on construction and can be called again; each call resets the
 * state to loading and drops the previous subscription. Both outputs are BehaviorSubjects, so a
 * new observer at once gets the latest state and list.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvChannelsDetailedCatalogViewModel(app: Application) : AndroidViewModel(app) {
    interface State
    object LoadingState : State
    object ContentState : State
    data class ErrorState(val error: Throwable) : State

    /**
     * Starts as an empty list, so observers get a value before the first combined result arrives.
     */
    private val mPlaylists = BehaviorSubject.createDefault<List<Playlist>>(emptyList())
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val disposables = CompositeDisposable()
    private val tvRepository = TvRepository.getInstance(app)

    /**
     * LoadingState and ContentState are singletons, so repeated onNext calls with them reach
     * observers only once in a row. ErrorState values are equal only when their throwables are
     * equal.
     */
    val state: Observable<State> = mState.distinctUntilChanged()
    val playlists: Observable<List<Playlist>> = mPlaylists

    init {
        onRefresh()
    }

    fun onRefresh() {
        mState.onNext(LoadingState)
        // clear() cancels the previous load, so it cannot overwrite newer results. Unlike
        // dispose(), it leaves the composite usable for the next subscription.
        disposables.clear()

        val categories: Observable<List<Category>> = tvRepository.getCategories()
        val genres: Observable<List<Genre>> = tvRepository.getGenres()
        val languages: Observable<List<Language>> = tvRepository.getLanguages()
        val countries: Observable<List<Country>> = tvRepository.getCountries()

        // Emits only after each of the four sources has emitted at least once, then again on every
        // later emission from any source. An error from any source ends the combined stream.
        val observable =
            Observables.combineLatest(
                categories,
                genres,
                languages,
                countries,
                { categories, genres, languages, countries ->
                    arrayListOf<Playlist>(
                        AllPlaylist(),
                        RecentPlaylist(),
                        FavoritePlaylist(),
                        PopularPlaylist()
                    ).apply {
                        // The order differs from the argument order: countries are added before
                        // languages. For example, 2 categories, 1 genre, 0 countries and 3
                        // languages give 4 + 6 = 10 playlists.
                        addAll(categories.map { CategoryPlaylist(it) })
                        addAll(genres.map { GenrePlaylist(it) })
                        addAll(countries.map { CountryPlayList(it) })
                        addAll(languages.map { LanguagePlaylist(it) })
                    }
                })

        // On error the previous playlist list stays in mPlaylists. The state becomes ContentState
        // before the new list is pushed.
        disposables += observable.subscribeBy(
            onError = { mState.onNext(ErrorState(it)) },
            onNext = { mState.onNext(ContentState); mPlaylists.onNext(it) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
