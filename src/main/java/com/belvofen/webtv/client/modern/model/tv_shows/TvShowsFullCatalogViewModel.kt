/*
 * Builds the TV show catalog screen state by merging four repository lists into one ordered
 * playlist list and publishing it through a state subject. Each refresh emits loading, cancels the
 * earlier subscription and subscribes again, which keeps the subscription until the next refresh
 * or until clearing.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.TvShowsRepository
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
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsFullCatalogViewModel(app: Application) : AndroidViewModel(app) {
    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable): State
    data class ContentState(val playlists: List<Playlist>) : State

    private val repository = TvShowsRepository.getInstance(app)
    private var disposable: Disposable? = null

    /**
     * Replays the latest state to each new subscriber, so late observers still get loading,
     * content or error at once.
     */
    val state: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)

    init {
        onRefresh()
    }

    fun onRefresh() {
        state.onNext(LoadingState)
        // Disposing first keeps an earlier combined stream from overwriting state after this
        // refresh.
        disposable?.dispose()
        // combineLatest emits only after all four sources have emitted, then again on any later
        // emission; an error from any source ends the stream as ErrorState.
        disposable = Observable.combineLatest(
            repository.categories,
            repository.genres,
            repository.countries,
            repository.languages,
            Function4<List<Category>, List<Genre>, List<Country>, List<Language>, ArrayList<Playlist>> { categories, genres, countries, languages ->
                val playlists = arrayListOf<Playlist>(
                    AllPlaylist(),
                    PopularPlaylist(),
                    LatestAddtionsPlaylist(),
                    RecentPlaylist(),
                    FavoritePlaylist(),
                )
                // Fixed playlists come first, then categories, genres, countries and languages in
                // that order; 2 categories, 1 genre, 0 countries and 3 languages give 5+6=11
                // playlists.
                playlists += categories.map(::CategoryPlaylist)
                playlists += genres.map(::GenrePlaylist)
                playlists += countries.map(::CountryPlayList)
                playlists += languages.map(::LanguagePlaylist)
                playlists
            }
        ).subscribeBy(
            onError = { state.onNext(ErrorState(it)) },
            onNext = { state.onNext(ContentState(it)) },
        )
    }

    /**
     * Stops repository streams from pushing into state after clearing.
     */
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    companion object {

    }

}
