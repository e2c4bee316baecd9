/*
 * Builds a home-screen catalog of TV channel playlists and reports load progress, keeping both in
 * BehaviorSubjects that are exposed to the UI as LiveData. onRefresh, which also runs at
 * construction, combines several repository streams into one map from playlist to preview items.
 * getTvChannels loads the full list for a single playlist and hands it to a callback. Both paths
 * write the shared state subject, and both register their subscriptions in one
 * CompositeDisposable, so a refresh cancels any pending single-playlist load.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter.ViewAllItem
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
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Marker type for the screen state; the three implementations below are the only values this
     * class ever emits.
     */
    interface State

    object LoadingState : State

    data class ErrorState(val error: Throwable) : State

    object ContentState : State

    private val mPlaylists = BehaviorSubject.create<Map<Playlist, List<Any>>>()

    /**
     * distinctUntilChanged compares whole maps with equals, so a recombination that yields the
     * same playlists and items is not pushed to observers again.
     */
    val playlists: LiveData<Map<Playlist, List<Any>>> = mPlaylists
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Seeded with LoadingState so an observer sees loading before onRefresh's first combined
     * result arrives.
     */
    private val mState = BehaviorSubject
            .createDefault<State>(LoadingState)

    val state: LiveData<State> = mState
            .toLiveData()

    private val disposables = CompositeDisposable()
    private val tvRepository = TvRepository.getInstance(app)

    init {
        onRefresh()
    }

    /**
     * Resolves the playlist's type to a repository stream and takes only its first list, so later
     * repository updates do not reach the callback.
     */
    fun getTvChannels(playlist: Playlist, callback: (List<TvChannel>) -> Unit) {
        val source: Single<List<TvChannel>> = when (playlist) {
            is AllPlaylist -> tvRepository.getTvChannels().firstOrError()
            is SearchPlaylist -> tvRepository.findChannels(playlist.query).firstOrError()
            is PopularPlaylist -> tvRepository.getPopularChannels().firstOrError()
            is LatestAddtionsPlaylist -> tvRepository.getLatestChannels().firstOrError()
            is FavoritePlaylist -> tvRepository.getFavoriteChannels().firstOrError()
            is CategoryPlaylist -> tvRepository.getChannelsByCategory(playlist.category.id).firstOrError()
            is LanguagePlaylist -> tvRepository.getChannelsByLanguage(playlist.language.id).firstOrError()
            is GenrePlaylist -> tvRepository.getChannelsByGenre(playlist.genre.id).firstOrError()
            is CountryPlayList -> tvRepository.getChannelsByCountry(playlist.country.id).firstOrError()
            is RecentPlaylist -> tvRepository.getRecentChannels().firstOrError()
            is MostWatchedPlaylist -> tvRepository.getMostWatchedChannels().firstOrError()
            else -> return
        }

        // On failure only ErrorState is emitted and the callback is skipped; results are delivered
        // on the main thread.
        disposables += source
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    mState.onNext(ContentState)
                    callback.invoke(it)
                }, onError = {
                    mState.onNext(ErrorState(it))
                })

        // LoadingState is pushed after subscribing, and the result is delivered later through the
        // main-thread scheduler, so ContentState or ErrorState follows it.
        mState.onNext(LoadingState)
    }

    fun onRefresh() {
        mState.onNext(LoadingState)
        // Disposes every earlier subscription, including in-flight getTvChannels loads, so their
        // callbacks will not fire after a refresh.
        disposables.clear()

        val tvChannels = tvRepository.getTvChannels()
        val recentChannels = tvRepository.getRecentChannels()
        val popularChannels = tvRepository.getPopularChannels()
        val favoriteChannels = tvRepository.getFavoriteChannels()

        // combineLatest waits until all five sources have emitted once, then rebuilds every
        // category, genre, country and language playlist whenever any source emits again.
        val third = Observables.combineLatest(tvRepository.getTvChannels(),
                tvRepository.getCategories(),
                tvRepository.getGenres(),
                tvRepository.getCountries(),
                tvRepository.getLanguages())
                { all, categories, genres, countries, languages ->

                    val playlists = mutableMapOf<Playlist, List<Any>>()

                    // A channel joins a category playlist when any of its category ids matches the
                    // category's id; a category with no matching channels still gets an entry with
                    // an empty list.
                    playlists += categories.map {
                        val filtered = all.filter { channel ->
                            channel.categories.any { category -> category == it.id }
                        }

                        // Lists longer than MAX_ITEMS_COUNT are cut to a preview plus ViewAllItem.
                        // For example, 25 matching channels give 10 channels and then ViewAllItem,
                        // 11 items in all, while exactly 10 channels are kept unchanged.
                        CategoryPlaylist(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                            filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
                        } else {
                            filtered
                        }
                    }

                    playlists += genres.map {
                        val filtered = all.filter { channel ->
                            channel.genres.any { genre -> genre == it.id }
                        }

                        GenrePlaylist(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                            filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
                        } else {
                            filtered
                        }
                    }

                    playlists += countries.map {
                        val filtered = all.filter { channel ->
                            channel.countries.any { country -> country == it.id }
                        }

                        CountryPlayList(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                            filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
                        } else {
                            filtered
                        }
                    }

                    playlists += languages.map {
                        val filtered = all.filter { channel ->
                            channel.languages.any { language -> language == it.id }
                        }

                        LanguagePlaylist(it) to if (filtered.size > MAX_ITEMS_COUNT) {
                            filtered.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
                        } else {
                            filtered
                        }
                    }

                    playlists
                }

        // Merges the four fixed playlists with the grouped ones; any emission from these sources
        // produces a new complete map.
        disposables += Observables.combineLatest(tvChannels,
                recentChannels,
                popularChannels,
                favoriteChannels,
                third) { all, recent, popular, favorite, other ->

            val playlists = mutableMapOf<Playlist, List<Any>>()

            playlists += AllPlaylist() to if (all.size > MAX_ITEMS_COUNT) {
                all.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
            } else {
                all
            }

            playlists += RecentPlaylist() to if (recent.size > MAX_ITEMS_COUNT) {
                recent.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
            } else {
                recent
            }

            playlists += PopularPlaylist() to if (popular.size > MAX_ITEMS_COUNT) {
                popular.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
            } else {
                popular
            }

            playlists += FavoritePlaylist() to if (favorite.size > MAX_ITEMS_COUNT) {
                favorite.subList(0, MAX_ITEMS_COUNT) + ViewAllItem
            } else {
                favorite
            }

            // Grouped entries are added last, so a key equal to one of the fixed playlists would
            // take the grouped value.
            playlists += other

            playlists
        }.subscribeBy(onNext = {
            mState.onNext(ContentState)
            mPlaylists.onNext(it)
        }, onError = {
            mState.onNext(ErrorState(it))
        })
    }

    /**
     * Clearing here stops repository streams from writing to the subjects once the ViewModel is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        /**
         * Largest number of channels shown in a playlist preview before ViewAllItem is appended.
         */
        private const val MAX_ITEMS_COUNT = 10
    }
}
