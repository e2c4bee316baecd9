/*
 * Builds the movie catalog screen's rows by merging repository streams, and exposes the result as
 * a load state plus a map from playlist to row items. onRefresh runs on construction and on each
 * later call: it sets loading, drops the previous subscription and combines nine sources into one
 * map. Rows of at least TOP items end with a view-all tile. Each emission sets ContentState and
 * then publishes the map; an error sets ErrorState. The subscription is disposed in onCleared.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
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

class MoviesCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val moviesRepository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    /**
     * Starts in LoadingState. distinctUntilChanged keeps a second LoadingState from a refresh
     * during loading from reaching subscribers again.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    val state: Observable<State> = mState.distinctUntilChanged()


    /**
     * Replays the latest map to new subscribers. An error does not reset it, so the rows from the
     * last success stay available.
     */
    private val mPlaylists = BehaviorSubject.createDefault<Map<Playlist, List<Any>>>(emptyMap())
    val playlists: Observable<Map<Playlist, List<Any>>> = mPlaylists

    init {
        onRefresh()
    }

    fun onRefresh() {
        mState.onNext(LoadingState)
        // Disposes the previous combined subscription, so a slower earlier refresh cannot
        // overwrite newer results. clear, unlike dispose, keeps the container usable for the add
        // below.
        disposables.clear()

        val allMovies = moviesRepository.getMovies(TOP, 0, null).toObservable()
        val popularMovies = moviesRepository.getPopularMovies(TOP, 0).toObservable()
        val latestMovies = moviesRepository.getLatestMovies(TOP, 0).toObservable()
        val recentMovies = moviesRepository.recentMovies
        val favoriteMovies = moviesRepository.getFavoriteMovies()
        // switchMapSingle drops any pending per-category fetch when a new category list arrives.
        // flatMapSingle runs the fetches at once, so completion order is not list order. toMap
        // keys each result by its category, with the last duplicate winning. An empty list yields
        // an empty map.
        val movieCategories = moviesRepository.getCategories().switchMapSingle { categories ->
            Observable.fromIterable(categories)
                .flatMapSingle { category ->
                    moviesRepository.getMoviesByCategory(TOP, 0, category.id)
                        .map { category to it }
                }
                .toList()
                .map { it.toMap() }
        }
        val movieGenres = moviesRepository.getGenres().switchMapSingle { genres ->
            Observable.fromIterable(genres).flatMapSingle { genre ->
                moviesRepository.getMoviesByGenre(TOP, 0, genre.id).map { genre to it }
            }.toList().map { it.toMap() }
        }
        val movieCountries = moviesRepository.getCountries().switchMapSingle { countries ->
            Observable.fromIterable(countries).flatMapSingle { country ->
                moviesRepository.getMoviesByCountry(TOP, 0, country.id).map { country to it }
            }.toList().map { it.toMap() }
        }
        val movieLanguages = moviesRepository.getLanguages().switchMapSingle { langs ->
            Observable.fromIterable(langs).flatMapSingle { lang ->
                moviesRepository.getMoviesByLanguage(TOP, 0, lang.id).map { lang to it }
            }.toList().map { it.toMap() }
        }
        // Emits nothing until all nine sources have emitted at least once, then emits again
        // whenever any one of them does. An error from any source ends the whole chain until
        // onRefresh runs again.
        disposables += Observables.combineLatest(
            allMovies, popularMovies, latestMovies, recentMovies, favoriteMovies,
            movieCategories, movieGenres, movieCountries, movieLanguages
        ) { all, popular, latest, recent, favorite, categories, genres, countries, langs ->

            val playlists = mutableMapOf<Playlist, List<Any>>()

            // Append rule: for a size under TOP the row is used as is, so 9 items stay 9. At TOP
            // or more the tile is appended, so 10 items become 11 entries. These first three rows
            // are not trimmed.
            playlists[AllPlaylist()] =
                    if (all.size < TOP) all
                    else all + ViewAllPresenter.ViewAllItem
            playlists[PopularPlaylist()] =
                    if (popular.size < TOP) popular
                    else popular + ViewAllPresenter.ViewAllItem
            playlists[LatestAddtionsPlaylist()] =
                    if (latest.size < TOP) latest
                    else latest + ViewAllPresenter.ViewAllItem
            // This row and every row below it are cut to the first TOP items before the tile. For
            // example, 25 recent movies become 10 movies plus the tile.
            playlists[RecentPlaylist()] =
                    if (recent.size < TOP) recent
                    else recent.subList(0, TOP) + ViewAllPresenter.ViewAllItem
            playlists[FavoritePlaylist()] =
                    if (favorite.size < TOP) favorite
                    else favorite.subList(0, TOP) + ViewAllPresenter.ViewAllItem
            categories.forEach { (category, movies) ->
                playlists[CategoryPlaylist(category)] =
                        if (movies.size < TOP) movies
                        else movies.subList(0, TOP) + ViewAllPresenter.ViewAllItem
            }
            genres.forEach { (genre, movies) ->
                playlists[GenrePlaylist(genre)] =
                        if (movies.size < TOP) movies
                        else movies.subList(0, TOP) + ViewAllPresenter.ViewAllItem
            }
            countries.forEach { (country, movies) ->
                playlists[CountryPlayList(country)] =
                        if (movies.size < TOP) movies
                        else movies.subList(0, TOP) + ViewAllPresenter.ViewAllItem
            }
            langs.forEach { (lang, movies) ->
                playlists[LanguagePlaylist(lang)] =
                        if (movies.size < TOP) movies
                        else movies.subList(0, TOP) + ViewAllPresenter.ViewAllItem
            }

            // mutableMapOf keeps insertion order. The fixed rows therefore come first, followed by
            // categories, genres, countries and languages.
            playlists
        }.subscribeBy(onError = { error ->
            mState.onNext(ErrorState(error))
        }, onNext = { playlists ->
            mState.onNext(ContentState)
            mPlaylists.onNext(playlists)
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Stops all pending repository work when the ViewModel is destroyed.
        disposables.clear()
    }

    /**
     * Emitted through state: one of the two singletons, or an ErrorState carrying the failure.
     */
    interface State

    object LoadingState : State

    object ContentState : State

    data class ErrorState(val error: Throwable) : State

    companion object {
        /**
         * Row length before the view-all tile; also the page size passed to the repository
         * calls.
         */
        private const val TOP = 10
    }
}
