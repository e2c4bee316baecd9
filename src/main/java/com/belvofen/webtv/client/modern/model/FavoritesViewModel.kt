/*
 * Builds the favorites screen state from three repository streams: favorite channels, movies and
 * TV shows. onCreateState emits a loading state first. Then, whenever any of the three lists
 * changes, it maps the latest lists to either an empty state or a content state with one row per
 * non-empty category, in the order channels, movies, TV shows. A failure becomes an error state,
 * consecutive equal states are dropped using the nested classes' equals overrides, and results are
 * delivered on the Android main thread.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.util.Arrays

class FavoritesViewModel(app: Application) : StateViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)

    override fun onCreateState(): Observable<State> {
        val loadingState = Observable.just<State>(LoadingState())
        val favoriteChannels = tvRepository.getFavoriteChannels()
        val favoriteMovies = moviesRepository.getFavoriteMovies()
        val favoriteTvShows = tvShowsRepository.getFavoriteTvShows()
        // combineLatest emits nothing until each of the three sources has emitted at least once.
        // After that, every new list from any source reruns this mapping with the latest lists
        // from the other two.
        val resultState: Observable<State> =
                Observables.combineLatest(
                    favoriteChannels,
                    favoriteMovies,
                    favoriteTvShows
                ) { channels, movies, tvShows ->
                        when {
                            channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() ->
                                EmptyState()
                            // Only non-empty categories get a row
                            else -> ContentState(
                                buildList {
                                    if (channels.isNotEmpty()) {
                                        add(FavoriteChannelsRow(channels))
                                    }
                                    if (movies.isNotEmpty()) {
                                        add(FavoriteMoviesRow(movies))
                                    }
                                    if (tvShows.isNotEmpty()) {
                                        add(FavoriteTvShowsRow(tvShows))
                                    }
                                }
                            )
                        }
                }
        // onErrorReturn emits a single ErrorState and then ends the stream, so no later favorites
        // updates arrive. distinctUntilChanged compares states with the equals methods below, e.g.
        // two EmptyState emissions in a row reach the UI only once.
        return Observable.merge(loadingState, resultState)
                .onErrorReturn(this::errorState)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun errorState(error: Throwable): State {
        return ErrorState(error)
    }

    /**
     * Holds no data, so any two instances are equal, and the hash is taken from the class name to
     * stay consistent with that.
     */
    class LoadingState : State {
        override fun equals(other: Any?): Boolean {
            return other is LoadingState
        }

        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    class EmptyState : State {
        override fun equals(other: Any?): Boolean {
            return other is EmptyState
        }

        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    /**
     * Two error states are equal only when the wrapped Throwables are equal.
     */
    class ErrorState(val error: Throwable) : State {
        override fun equals(other: Any?): Boolean {
            return other is ErrorState && other.error == this.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }
    }

    class ContentState(val rows: List<Row<*>>) : State {
        override fun equals(other: Any?): Boolean {
            // Equality compares the hash codes of the rows taken in order, so it depends entirely
            // on Row's hashCode.
            return other is ContentState && (other.hashCode() == hashCode())
        }

        override fun hashCode(): Int {
            return Arrays.hashCode(rows.toTypedArray())
        }
    }

    /**
     * onCreateState wraps a category's list in one of these typed rows only when that list is
     * non-empty.
     */
    class FavoriteChannelsRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class FavoriteMoviesRow(movies: List<VideoTitle>) : Row<VideoTitle>(movies)

    class FavoriteTvShowsRow(tvShows: List<TvShow>) : Row<TvShow>(tvShows)
}
