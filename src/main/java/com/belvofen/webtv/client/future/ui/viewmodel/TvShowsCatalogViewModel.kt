/*
 * Assembles the TV-show catalog screen from several data streams: paged lists of all and top
 * shows, recent and favorite shows, categories, genres, languages and promos are merged into one
 * ordered list of sections. The sections, a loading/error/content state, the promos and the
 * selected section are exposed as LiveData backed by Rx subjects. Category, genre and language
 * rows each build their own paged list for their id. `load()` runs at construction and can run
 * again through the error state's retry action, replacing the previous subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByCategoryDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByGenreDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByLanguageDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsDataSourceFactory
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class TvShowsCatalogViewModel(app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * One paging config is shared by every paged list here, both the rows and the all/top
         * observables: pages of 30 items, without placeholders, so lists only grow as pages
         * arrive.
         */
        private val pagedConfig = PagedList.Config.Builder().setPageSize(30).setEnablePlaceholders(false).build()
    }

    /**
     * Building a row starts its own paged source for that language id. Rows are rebuilt on each
     * combined emission, so each rebuild creates new paged lists.
     */
    data class LanguageRow(private val context: Context, val language: Language) : LiveRow<TvShow>() {
        override val title = language.name
        override val items: LiveData<PagedList<TvShow>> =
            LivePagedListBuilder(TvShowsByLanguageDataSourceFactory(context, language.id), pagedConfig).build()
    }

    data class GenreRow(private val context: Context, val genre: Genre) : LiveRow<TvShow>() {
        override val title = genre.title
        override val items: LiveData<PagedList<TvShow>> =
            LivePagedListBuilder(TvShowsByGenreDataSourceFactory(context, genre.id), pagedConfig).build()
    }

    data class CategoryRow(private val context: Context, val category: Category) : LiveRow<TvShow>() {
        override val title = category.title
        override val items: LiveData<PagedList<TvShow>> =
            LivePagedListBuilder(TvShowsByCategoryDataSourceFactory(context, category.id), pagedConfig).build()
    }

    data class FavoriteSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.favorite
    }

    data class RecentSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.recent
    }

    data class TopSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.top
    }

    data class AllSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.all_tv_shows
    }

    data class CategoriesSection(override val items: List<CategoryRow>) : Section<CategoryRow> {
        override val titleResId = R.string.categories
    }

    data class GenresSection(override val items: List<GenreRow>) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }

    data class LanguagesSection(override val items: List<LanguageRow>) : Section<LanguageRow> {
        override val titleResId = R.string.languages
    }

    private val repository = TvShowsRepository.getInstance(app)
    private val allTvShowsDataSourceFactory = TvShowsDataSourceFactory(app)
    /**
     * Uses the same factory as the full list but passes the sort value "-rating"; this list feeds
     * the Top section.
     */
    private val topTvShowsDataSourceFactory = TvShowsDataSourceFactory(app, sort = "-rating")
    private var disposable: Disposable? = null
    private val promosRepository = PromosRepository.getInstance(app)
    private val mState = BehaviorSubject.create<ViewState>()

    /**
     * Consecutive equal states are dropped before they reach observers.
     */
    val state: LiveData<ViewState> = mState.distinctUntilChanged().toLiveData()
    private val mSections = BehaviorSubject.create<List<Section<*>>>()
    private val allTvSHows = RxPagedListBuilder(allTvShowsDataSourceFactory, pagedConfig).buildObservable()
    private val topTvShows = RxPagedListBuilder(topTvShowsDataSourceFactory, pagedConfig).buildObservable()
    private val recentTvShows = repository.recentTvShows
    private val favoriteTvShows = repository.favoriteTvShows
    val sections: LiveData<List<Section<*>>> = mSections.distinctUntilChanged().toLiveData()
    private val mSelectedSection = BehaviorSubject.create<Section<*>>()
    /**
     * Pairs the selected section with a number: 1 for sections whose items are category, genre or
     * language rows, and 6 for sections that hold shows directly.
     */
    val selectedSection: LiveData<Pair<Section<*>, Int>> = mSelectedSection.map {
        it to when (it) {
            is CategoriesSection, is GenresSection, is LanguagesSection -> 1
            else -> 6
        }
    }.toLiveData()
    val promos = MutableLiveData<List<Promo>>()

    /**
     * Loading is shown first, then the old subscription is disposed so only one combination stays
     * live. `combineLatest` emits only after all eight sources have emitted once, and again
     * whenever any of them emits.
     */
    fun load() {
        mState.onNext(ViewState.Loading())
        disposable?.dispose()
        disposable = Observables.combineLatest(
            allTvSHows,
            topTvShows,
            recentTvShows,
            favoriteTvShows,
            repository.categories,
            repository.genres,
            repository.languages,
            promosRepository.tvShowsCatalogPromos
        ) { all, top, recent, favorite, categories, genres, languages, promos ->
            val sections = mutableListOf<Section<*>>()
            // All and Top are always added first, so the list is never empty and `first()` below
            // always finds an element.
            sections.add(AllSection(all))
            sections.add(TopSection(top))
            // The remaining sections appear only when non-empty and keep a fixed order. For
            // example, with no recent shows and no genres the order is All, Top, Favorite,
            // Categories, Languages.
            if (recent.isNotEmpty()) sections.add(RecentSection(recent))
            if (favorite.isNotEmpty()) sections.add(FavoriteSection(favorite))
            if (categories.isNotEmpty()) sections.add(CategoriesSection(categories.map {
                CategoryRow(
                    context,
                    it
                )
            }))
            if (genres.isNotEmpty()) sections.add(GenresSection(genres.map { GenreRow(context, it) }))
            if (languages.isNotEmpty()) sections.add(LanguagesSection(languages.map {
                LanguageRow(
                    context,
                    it
                )
            }))
            // Each emission, including a re-emission from any single source, resets the selection
            // to the All section.
            setCurrentSection(sections.first())
            sections to promos
        }.doOnError {
            // The error state carries `load` as its retry action. `retryWhen` then resubscribes
            // the combination through `RetryWithDelay`, configured with 10 seconds.
            mState.onNext(ViewState.Error(context, it, R.string.retry, this::load))
        }.retryWhen(RetryWithDelay(10L, TimeUnit.SECONDS)).subscribe { (sections, promos) ->
            mSections.onNext(sections)
            // `postValue` is used because this subscriber may run off the main thread.
            this.promos.postValue(promos)
            mState.onNext(if (sections.isEmpty()) ViewState.Empty(messageResId = R.string.empty_tv_shows_playlist) else ViewState.Content)
        }
    }

    fun setCurrentSection(section: Section<*>) {
        mSelectedSection.onNext(section)
    }

    /**
     * Disposing stops every combined source once the view model is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * This block is declared after all the properties, so they are initialized before `load()`
     * uses them; moving it higher would run `load()` against uninitialized fields.
     */
    init {
        load()
    }
}
