/*
 * Builds the favorites screen from the four repositories' favorite streams: each combined emission
 * becomes a "my list" section of non-empty rows plus one section per content type, published
 * together with a loading, content or error state. load() runs from init and again from the error
 * state's action. Each call disposes the previous subscription first, and onCleared disposes the
 * last one. Every emission selects the first section again, and columnCount follows the selection.
 * Movie playback progress is looked up separately, per movie id.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class FavoritesViewModel(private val app: Application) : AndroidViewModel(app) {

    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository: TvShowsRepository = TvShowsRepository.getInstance(app)
    private val radioRepository: RadioRepository = RadioRepository.getInstance(app)

    /**
     * Values are set with postValue, so the Rx callbacks in load() can publish from whatever
     * thread the repository streams emit on.
     */
    private val mSections = MutableLiveData<List<Section<*>>>()
    val sections: MutableLiveData<List<Section<*>>> = mSections

    private val mState: MutableLiveData<State> = MutableLiveData()
    val state: MutableLiveData<State> = mState

    private val mSelectedSection = MutableLiveData<Section<*>>()
    val selectedSection: MutableLiveData<Section<*>> = mSelectedSection

    // The "my list" section shows whole rows, the others show a grid
    val columnCount: LiveData<Int> = selectedSection.map {
        when (it) {
            is MyListSection -> 1
            else -> 6
        }
    }

    fun setCurrentSection(section: Section<*>) {
        mSelectedSection.postValue(section)
    }

    private var disposable: Disposable? = null

    init {
        load()
    }

    /**
     * combineLatest emits only after all four sources have emitted once, then again whenever any
     * of them emits. Each emission rebuilds every section and resets the selection to the "my
     * list" section.
     */
    fun load() {

        mState.postValue(State.Loading(0, 0))

        // Disposing first means a load() started from the error action does not leave an earlier
        // subscription still posting sections.
        disposable?.dispose()
        disposable = Observables.combineLatest(
            tvRepository.favoriteChannels,
            moviesRepository.favoriteMovies,
            tvShowsRepository.favoriteTvShows,
            radioRepository.favoriteChannels,
        ) { channels: List<TvChannel>,
            movies: List<VideoTitle>,
            tvShows: List<TvShow>,
            radioStations: List<RadioChannel> ->

            val sections: MutableList<Section<*>> = mutableListOf(
                MyListSection(
                    listOf(
                        FavoriteChannelsRow(channels, app),
                        FavoriteMoviesRow(movies, app),
                        FavoriteTvShowsRow(tvShows, app),
                        FavoriteRadioStationsRow(radioStations, app),
                    ).filter { it.items.isNotEmpty() }
                ),
                LiveTvSection(channels),
                MoviesSection(movies),
                TvShowsSection(tvShows),
                RadioSection(radioStations),
            )

            mSections.postValue(sections)
            // first() cannot throw because the list always holds five sections, and the first is
            // always MyListSection, even when all its rows were filtered out.
            mSelectedSection.postValue(sections.first())

            mState.postValue(State.Content)
        }
            .doOnError {
                // The error state carries load() as its action. The error then goes on to
                // retryWhen with a RetryWithDelay built from 10 seconds.
                mState.postValue(State.Error(it) { load() })
            }
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe()
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * A null or blank id returns a fixed 0 without calling the repository. Otherwise each value is
     * scaled by 100 and truncated, so 0.456 becomes 45.
     */
    fun findPlaybackProgress(movieId: String?): LiveData<Int> {
        return if (movieId.isNullOrBlank()) {
            MutableLiveData<Int>(0)
        } else {
            moviesRepository.getMoviePlaybackProgress(movieId)
                .map { (it * 100).toInt() }
                .toLiveData()
        }
    }

    /**
     * The title is resolved from the Context once, at construction. Because the Context is a
     * constructor property, it also takes part in the data class's equals and hashCode.
     */
    data class FavoriteChannelsRow(
        override val items: List<TvChannel>,
        private val app: Context,
    ) : Row<TvChannel>() {
        override val title: CharSequence = app.getText(R.string.my_live_tv_channels)
    }

    data class FavoriteMoviesRow(
        override val items: List<VideoTitle>,
        private val app: Context,
    ) : Row<VideoTitle>() {
        override val title: CharSequence = app.getText(R.string.my_movies)
    }

    data class FavoriteTvShowsRow(
        override val items: List<TvShow>,
        private val app: Context,
    ) : Row<TvShow>() {
        override val title: CharSequence = app.getText(R.string.my_tv_shows)
    }

    data class FavoriteRadioStationsRow(
        override val items: List<RadioChannel>,
        private val app: Context,
    ) : Row<RadioChannel>() {
        override val title: CharSequence = app.getText(R.string.my_radio_stations)
    }

    /**
     * Its items are rows rather than content items, which is why columnCount gives this section a
     * single column.
     */
    data class MyListSection(
        override val items: List<Row<*>>,
    ) : Section<Row<*>> {
        override val titleResId: Int = R.string.my_list
    }

    data class LiveTvSection(
        override val items: List<TvChannel>,
    ) : Section<TvChannel> {
        override val titleResId: Int = R.string.live_tv
    }

    data class MoviesSection(
        override val items: List<VideoTitle>,
    ) : Section<VideoTitle> {
        override val titleResId: Int = R.string.movies
    }

    data class TvShowsSection(
        override val items: List<TvShow>,
    ) : Section<TvShow> {
        override val titleResId: Int = R.string.tv_shows
    }

    data class RadioSection(
        override val items: List<RadioChannel>,
    ) : Section<RadioChannel> {
        override val titleResId: Int = R.string.radio_stations
    }
}
