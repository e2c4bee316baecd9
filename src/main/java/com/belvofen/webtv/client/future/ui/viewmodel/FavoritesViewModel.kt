/*
 * Builds the favorites screen's data by combining the favorite channels, movies and TV shows from
 * three repositories into one "my list" section plus one section per content type. The result is
 * published through behavior subjects that are exposed as LiveData, while a separate LiveData
 * tracks the loading, content and error state. load runs at construction and again from the
 * error's retry action. Selecting a section feeds the same subject that decides the grid's column
 * count, and onCleared ends the subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class FavoritesViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    private val moviesRepository: MoviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository: TvShowsRepository = TvShowsRepository.getInstance(app)
    /**
     * Behavior subjects keep their latest value, so an observer that attaches later still receives
     * the current section list and the current selection.
     */
    private val mSelectedSection: BehaviorSubject<Section<*>> = BehaviorSubject.create()
    private val mSections: BehaviorSubject<List<Section<*>>> = BehaviorSubject.create()
    val state: MutableLiveData<ViewState> = MutableLiveData()
    /**
     * Sections are data classes, so a rebuilt section with equal items compares equal and
     * distinctUntilChanged does not re-emit it.
     */
    val selectedSection: LiveData<Section<*>> = mSelectedSection.distinctUntilChanged().toLiveData()
    val sections: LiveData<List<Section<*>>> = mSections.distinctUntilChanged().toLiveData()
    /**
     * The my-list section holds rows and uses one column, while every other section uses six.
     * There is no distinctUntilChanged here, so every selection re-emits, even a repeated one.
     */
    val columnCount: LiveData<Int> = mSelectedSection
            .map { if (it is MyListSection) 1 else 6 }
            .toLiveData()
    /**
     * Holds the current combineLatest subscription, so a later load or onCleared can dispose it.
     */
    private var disposable: Disposable? = null

    init {
        load()
    }

    fun setCurrentSection(section: Section<*>) = mSelectedSection.onNext(section)

    fun load() {
        state.postValue(ViewState.Loading())
        // Disposing first keeps an earlier chain from writing into the subjects alongside the new
        // one.
        disposable?.dispose()
        // combineLatest emits only after all three repositories have emitted at least once, and
        // then again on every later change from any of them.
        disposable = Observable.combineLatest(
                tvRepository.favoriteChannels,
                moviesRepository.favoriteMovies,
                tvShowsRepository.favoriteTvShows,
                Function3 { channels: List<TvChannel>, movies: List<VideoTitle>, tvShows: List<TvShow> ->
                    val rows: List<Row<*>> = listOf(
                            FavoriteChannelsRow(channels, context),
                            FavoriteMoviesRow(movies, context),
                            FavoriteTvShowsRow(tvShows, context))
                    val sections = mutableListOf<Section<*>>()
                    // Rows with no items are dropped. With no favorite movies, for example, my
                    // list holds only the channels and TV shows rows, while MoviesSection still
                    // gets the empty list.
                    sections.add(MyListSection(rows.filter { it.items.isNotEmpty() }.toList()))
                    sections.add(LiveTvSection(channels))
                    sections.add(MoviesSection(movies))
                    sections.add(TvShowsSection(tvShows))
                    mSections.onNext(sections)
                    // Every emission resets the selection to the my-list section, replacing
                    // whatever the user had chosen.
                    mSelectedSection.onNext(sections[0])
                    state.postValue(ViewState.Content)
                })
                .doOnError { state.postValue(ViewState.Error(context, it, R.string.retry, ::load)) }
                .retryWhen(RetryWithDelay(10L, TimeUnit.SECONDS))
                .subscribe()
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * The title is read from the context once, at construction. Because context is a constructor
     * property, it also takes part in the data class's equals.
     */
    data class FavoriteChannelsRow(
            override val items: List<TvChannel>,
            private val context: Context
    ) : Row<TvChannel>() {
        override val title: CharSequence = context.getText(R.string.my_live_tv_channels)
    }

    data class FavoriteMoviesRow(
            override val items: List<VideoTitle>,
            private val context: Context
    ) : Row<VideoTitle>() {
        override val title: CharSequence = context.getText(R.string.my_movies)
    }

    data class FavoriteTvShowsRow(
            override val items: List<TvShow>,
            private val context: Context
    ) : Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.my_tv_shows)
    }

    /**
     * The items of this section are the favorite rows themselves, not individual content items.
     */
    data class MyListSection(override val items: List<Row<*>>): Section<Row<*>> {
        override val titleResId = R.string.my_list
    }

    data class LiveTvSection(override val items: List<TvChannel>): Section<TvChannel> {
        override val titleResId = R.string.live_tv
    }

    data class MoviesSection(override val items: List<VideoTitle>): Section<VideoTitle> {
        override val titleResId = R.string.movies
    }

    data class TvShowsSection(override val items: List<TvShow>): Section<TvShow> {
        override val titleResId = R.string.tv_shows
    }
}
