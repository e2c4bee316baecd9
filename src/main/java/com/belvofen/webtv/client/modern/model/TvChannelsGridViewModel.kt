/*
 * Loads the TV channels for one chosen playlist and reports the state as loading, content, empty
 * or error. setPlaylist picks a repository query by the playlist's concrete type and cancels any
 * earlier load. It then publishes each list it receives, together with EmptyState or ContentState.
 * Nothing loads at construction: until setPlaylist is called, observers see ContentState with an
 * empty list.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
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
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvChannelsGridViewModel(app: Application) : AndroidViewModel(app) {
    interface State
    object LoadingState : State
    object ContentState : State
    object EmptyState : State
    data class ErrorState(val error: Throwable) : State

    private val mChannels = BehaviorSubject.createDefault<List<TvChannel>>(emptyList())
    private val disposables = CompositeDisposable()
    /**
     * Starts as ContentState rather than LoadingState, because no request exists until setPlaylist
     * is called.
     */
    private val mState = BehaviorSubject.createDefault<State>(ContentState)
    private val tvRepository = TvRepository.getInstance(app)

    val state: Observable<State> = mState.distinctUntilChanged()
    val channels: Observable<List<TvChannel>> = mChannels

    fun setPlaylist(playlist: Playlist) {
        mState.onNext(LoadingState)
        // Cancels the earlier playlist's load, so switching quickly from one playlist to another
        // cannot let the first one's results arrive last.
        disposables.clear()

        // Category, language, genre and country playlists query by the id of the entity they wrap,
        // and SearchPlaylist queries by its text. Any other type yields one empty list, which
        // leads to EmptyState.
        val tvChannels: Observable<List<TvChannel>> =
            when (playlist) {
                is AllPlaylist -> tvRepository.getTvChannels()
                is PopularPlaylist -> tvRepository.getPopularChannels()
                is LatestAddtionsPlaylist -> tvRepository.getLatestChannels()
                is FavoritePlaylist -> tvRepository.getFavoriteChannels()
                is CategoryPlaylist -> tvRepository.getChannelsByCategory(playlist.category.id)
                is LanguagePlaylist -> tvRepository.getChannelsByLanguage(playlist.language.id)
                is GenrePlaylist -> tvRepository.getChannelsByGenre(playlist.genre.id)
                is CountryPlayList -> tvRepository.getChannelsByCountry(playlist.country.id)
                is RecentPlaylist -> tvRepository.getRecentChannels()
                is MostWatchedPlaylist -> tvRepository.getMostWatchedChannels()
                is SearchPlaylist -> tvRepository.findChannels(playlist.query)
                else -> Observable.just(emptyList())
            }

        // The list is pushed before the state, so an observer reacting to the new state already
        // finds the matching channels. An empty list gives EmptyState. On error, mChannels keeps
        // the previous playlist's channels.
        disposables += tvChannels.subscribeBy(
            onError = { mState.onNext(ErrorState(it)) },
            onNext = { mChannels.onNext(it); mState.onNext(if (it.isEmpty()) EmptyState else ContentState) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any load still running once the ViewModel is discarded.
        disposables.clear()
    }
}
