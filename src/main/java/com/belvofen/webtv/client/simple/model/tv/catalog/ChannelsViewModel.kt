/*
 * Keeps the channel list for the playlist that was last asked for, and publishes it with a loading
 * flag and the current playlist as observables. loadPlaylist publishes the playlist and raises the
 * loading flag. It then cancels any earlier load, picks a repository query by the playlist's
 * subtype, and on the main thread pushes each result to channels and lowers the flag. Favorite
 * toggles run in a separate composite, so switching playlists does not cancel them. Errors from
 * both paths go to the handler set through onError, and onCleared disposes both composites.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class ChannelsViewModel constructor(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val loadDisposables = CompositeDisposable()
    /**
     * Has no initial value, so subscribers receive nothing until the first load emits; after that,
     * new subscribers get the latest list at once.
     */
    private val channelsSubject = BehaviorSubject.create<List<TvChannel>>()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * The default does nothing, so errors that arrive before onError is called are dropped.
     */
    private var errorHandler: (Throwable) -> Unit = {}

    /**
     * Debounced, so a value is passed on only after the flag has stayed unchanged for 200 ms. A
     * load that goes true then false within 150 ms shows only false, and even the initial false
     * arrives 200 ms late.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    val channels: Observable<List<TvChannel>> = channelsSubject

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private val playlistSubject = BehaviorSubject.create<Playlist>()
    val playlist: Observable<Playlist> = playlistSubject

    fun toggleFavorite(channelId: String) {
        // The new favorite state emitted by the repository is logged to analytics.
        disposables += repository.toggleChannelFavorite(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isFavorite ->
            AnalyticsTracker.getInstance(getApplication()).logTvChannelFavorite(channelId, isFavorite)
        }, { errorHandler(it) })
    }

    /**
     * blockingFirst blocks the calling thread until the repository emits. If the source completes
     * without emitting, it throws instead.
     */
    fun isFavorite(channelId: String): Boolean = repository.isTvChannelFavorite(channelId).blockingFirst()

    fun loadPlaylist(playlist: Playlist) {
        // The playlist is published before the query is chosen, so even an unsupported subtype
        // becomes the current playlist.
        playlistSubject.onNext(playlist)
        isLoadingSubject.onNext(true)
        // Clearing drops the previous playlist's subscription so a slower earlier load cannot
        // overwrite this playlist's channels; pending favorite toggles are kept.
        loadDisposables.clear()
        // The repository source may emit many times, and each list replaces the previous one. Both
        // success and error lower the loading flag.
        loadDisposables += when (playlist) {
            is AllPlaylist -> repository.getTvChannels()
            is RecentPlaylist -> repository.getRecentChannels()
            is MostWatchedPlaylist -> repository.getMostWatchedChannels()
            is FavoritePlaylist -> repository.getFavoriteChannels()
            is SearchPlaylist -> repository.findChannels(playlist.query)
            is LanguagePlaylist -> repository.getChannelsByLanguage(playlist.language.id)
            is CategoryPlaylist -> repository.getChannelsByCategory(playlist.category.id)
            is CountryPlayList -> repository.getChannelsByCountry(playlist.country.id)
            else -> {
                // For an unsupported subtype, the earlier load is already cancelled and nothing
                // new starts. The flag is reset, and channels keeps its previous list.
                isLoadingSubject.onNext(false)
                return
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    isLoadingSubject.onNext(false)
                    channelsSubject.onNext(it)
                }, onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        loadDisposables.clear()
    }
}
