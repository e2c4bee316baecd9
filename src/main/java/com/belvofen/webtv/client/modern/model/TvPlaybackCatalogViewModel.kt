/*
 * Publishes TV channel lists and a playlist menu to the UI as LiveData of Result values. The
 * current selection lives in a BehaviorSubject, and selectPlaylist pushes new values into it. Each
 * selection is mapped to a repository stream, and category, language, genre and country playlists
 * filter the full channel list locally. The menu joins three fixed entries with one
 * CategoryPlaylist per repository category. Stream errors are turned into Result.failure values
 * instead of reaching LiveData as exceptions.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class TvPlaybackCatalogViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Seeded with AllPlaylist so the channel stream produces the full list before any selection,
     * and any new subscriber gets the latest selection straight away.
     */
    val selectedPlaylist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())

    private val tvRepository = TvRepository.getInstance(app)

    /**
     * switchMap drops the previous playlist's stream on each selection, so a slow earlier source
     * can never overwrite the newly selected list. Because onErrorReturn sits inside switchMap, one
     * failure yields a failure result and later selections still produce channels.
     */
    val cahnnels: LiveData<Result<List<TvChannel>>> = selectedPlaylist
        .switchMap { playlist ->
            when (playlist) {
                is AllPlaylist -> tvRepository.tvChannels
                is SearchPlaylist -> tvRepository.findChannels(playlist.query)
                is PopularPlaylist -> tvRepository.popularChannels
                is LatestAddtionsPlaylist -> tvRepository.latestChannels
                is FavoritePlaylist -> tvRepository.favoriteChannels
                is CategoryPlaylist -> tvRepository.tvChannels.map {
                    // The filter runs again on every tvChannels emission, so a repository update
                    // refreshes the filtered list without a new selection; the three branches
                    // below follow the same pattern for other channel fields.
                    it.filter { channel ->
                        channel.categories.contains(playlist.category.id)
                    }
                }
                is LanguagePlaylist -> tvRepository.tvChannels.map {
                    it.filter { channel ->
                        channel.languages.contains(playlist.language.id)
                    }
                }
                is GenrePlaylist -> tvRepository.tvChannels.map {
                    it.filter { channel ->
                        channel.genres.contains(playlist.genre.id)
                    }
                }
                is CountryPlayList -> tvRepository.tvChannels.map {
                    it.filter { channel ->
                        channel.countries.contains(playlist.country.id)
                    }
                }
                is RecentPlaylist -> tvRepository.recentChannels
                is MostWatchedPlaylist -> tvRepository.mostWatchedChannels
                else -> Observable.just(emptyList<TvChannel>())
            }
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
        }
        .toLiveData()

    /**
     * combineLatest emits nothing until categories emits at least once. The fixed entries always
     * come first, so four categories give a menu of seven playlists.
     */
    val playlists: LiveData<Result<List<Playlist>>> = Observables.combineLatest(
        Observable.just(
            listOf<Playlist>(
                AllPlaylist(),
                RecentPlaylist(),
                FavoritePlaylist())
        ),
        tvRepository.categories
    ) { x: List<Playlist>, y: List<Category> ->
        x + y.map { CategoryPlaylist(it) }
    }
        .map { Result.success(it) }
        .onErrorReturn { Result.failure(it) }
        .toLiveData()

    /**
     * The ", " argument is passed as the second parameter of getTvChannelGenre. On error, an empty
     * string is emitted and the stream completes, so callers see a blank value instead of an
     * error.
     */
    fun getTvChannelGenres(id: String) : Observable<String> = tvRepository.getTvChannelGenre(id, ", ")
        .onErrorReturn { "" }

    /**
     * BehaviorSubject does not skip repeats, so selecting the same playlist again still makes
     * switchMap subscribe to a fresh source.
     */
    fun selectPlaylist(playlist: Playlist) = selectedPlaylist.onNext(playlist)

}
