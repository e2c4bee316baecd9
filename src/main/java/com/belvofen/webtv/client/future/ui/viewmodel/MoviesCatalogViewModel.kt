/*
 * Builds the movie catalog screen from seven sources: paged "all" and "top" movie lists, recent
 * movies, categories, genres, languages and catalog promos. load() joins these with combineLatest.
 * On each emission it rebuilds the ordered section list, resets the selected section to the first
 * one, posts promos and publishes a view state. Errors publish an Error state whose retry action
 * calls load again, and the stream also resubscribes through RetryWithDelay. State and sections
 * sit in BehaviorSubjects and reach observers as LiveData with consecutive duplicates dropped.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.ds.movies.MoviesByCategoryDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesByGenreDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesByLanguageDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesDataSourceFactory
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class MoviesCatalogViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the single live combined subscription; replaced by each load() and disposed in
     * onCleared.
     */
    private var disposable: Disposable? = null

    private val promosRepository: PromosRepository = PromosRepository.getInstance(app)

    private val mState = BehaviorSubject.create<ViewState>()
    private val mSections = BehaviorSubject.create<List<Section<*>>>()

    private val repository: MoviesRepository = MoviesRepository.getInstance(app)

    private val allMoviesDataSourceFactory = MoviesDataSourceFactory(app)
    /**
     * Differs from the "all" factory only by the "-rating" argument passed to the same factory
     * class.
     */
    private val topMoviesDataSourceFactory = MoviesDataSourceFactory(app, "-rating")

    private val allMoviesList = RxPagedListBuilder(
            allMoviesDataSourceFactory, pagedConfig).buildObservable()
    private val topMoviesList =
        RxPagedListBuilder(topMoviesDataSourceFactory, pagedConfig).buildObservable()
    /**
     * Used as an Rx source in combineLatest alongside the paged lists.
     */
    private val recentMoviesList = repository.recentMovies

    private val mSelectedSection = MutableLiveData<Section<*>>()

    val promos = MutableLiveData<List<Promo>>()

    val state: LiveData<ViewState> = mState.distinctUntilChanged().toLiveData()
    val sections: LiveData<List<Section<*>>> = mSections.distinctUntilChanged().toLiveData()

    /**
     * Pairs the selected section with a number: 1 for the categories, languages and genres
     * sections, 6 for every other section.
     */
    val currentSection: LiveData<Pair<Section<*>, Int>> = mSelectedSection.map {
        it to when (it) {
            is CategoriesSection -> 1
            is LanguagesSection -> 1
            is GenresSection -> 1
            else -> 6
        }
    }

    /**
     * Runs after every property initializer above it, so load() finds the subjects, paged
     * observables and repositories already built.
     */
    init {
        load()
    }

    fun setCurrentSection(section: Section<*>) {
        mSelectedSection.postValue(section)
    }

    fun load() {
        mState.onNext(ViewState.Loading())

        // Disposing first means a repeated load(), such as the Error state's retry action,
        // replaces the old subscription instead of adding a second one that would also post
        // sections and state.
        disposable?.dispose()
        // combineLatest emits only after all seven sources have emitted at least once. After that,
        // any single source changing re-runs the whole block with the latest value from each.
        // Failures go to handleLoadError first and then to RetryWithDelay.
        disposable = Observables.combineLatest(allMoviesList, topMoviesList,
            recentMoviesList, repository.categories, repository.genres, repository.languages,
            promosRepository.moviesCatalogPromos) { all, top, recent, categories, genres, languages, promos ->

                    val sections = mutableListOf<Section<*>>()
                    // "All" and "Top" are always added. The other sections appear in a fixed
                    // order, only when their source list is non-empty.
                    sections += AllSection(all)
                    sections += TopSection(top)
                    if (recent.isNotEmpty()) {
                        sections += RecentSection(recent)
                    }
                    if (categories.isNotEmpty()) {
                        // Each row builds its own LivePagedList when it is constructed, so every
                        // emission creates fresh row objects and fresh paging streams.
                        sections += CategoriesSection(categories.map { CategoryRow(it, context) })
                    }
                    if (genres.isNotEmpty()) {
                        sections += GenresSection(genres.map { GenreRow(it, context) })
                    }
                    if (languages.isNotEmpty()) {
                        sections += LanguagesSection(languages.map { LanguageRow(it, context) })
                    }

                    // postValue lets this block run off the main thread. The selection jumps back
                    // to the first section whenever any source emits.
                    mSelectedSection.postValue(sections.firstOrNull())
                    mSections.onNext(sections)
                    this.promos.postValue(promos)
                    mState.onNext(if (sections.isEmpty()) ViewState.Empty() else ViewState.Content)
                    Log.d("Test", sections.size.toString())
                }
                .doOnError(::handleLoadError)
                .retryWhen(RetryWithDelay(5, TimeUnit.SECONDS))
                .subscribe()
    }

    private fun handleLoadError(e: Throwable) {
        // The error state carries the retry label resource and a reference to load as its retry
        // action.
        mState.onNext(ViewState.Error(context, e, R.string.retry, ::load))
    }

    /**
     * Stops the combined stream so no further values are posted after the view model is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Data-class equality on items lets distinctUntilChanged on the sections stream skip a rebuilt
     * list that compares equal to the previous one.
     */
    data class AllSection(override val items: PagedList<VideoTitle>) : Section<VideoTitle> {
        override val titleResId = R.string.all_movies
    }

    data class TopSection(override val items: PagedList<VideoTitle>) : Section<VideoTitle> {
        override val titleResId = R.string.top
    }

    data class RecentSection(override val items: List<VideoTitle>) : Section<VideoTitle> {
        override val titleResId = R.string.recent
    }

    data class CategoriesSection(override val items: List<LiveRow<VideoTitle>>) :
        Section<LiveRow<VideoTitle>> {
        override val titleResId = R.string.categories
    }

    data class GenresSection(override val items: List<LiveRow<VideoTitle>>) :
            Section<LiveRow<VideoTitle>> {
        override val titleResId = R.string.genres
    }

    data class LanguagesSection(override val items: List<LiveRow<VideoTitle>>) :
            Section<LiveRow<VideoTitle>> {
        override val titleResId = R.string.languages
    }

    /**
     * Only category and context are constructor properties, so equals and hashCode ignore the
     * title and paged items built in the body.
     */
    data class CategoryRow(val category: Category, private val context: Context) :
            LiveRow<VideoTitle>() {

        private val dataSourceFactory = MoviesByCategoryDataSourceFactory(context,
                category.id)
        override val title: CharSequence = category.title
        override val items: LiveData<out List<VideoTitle>> =
                LivePagedListBuilder(dataSourceFactory, pagedConfig).build()
    }

    data class GenreRow(val genre: Genre, private val context: Context) : LiveRow<VideoTitle>() {
        /**
         * Genre rows pass "-year" to their factory, while category and language rows pass only
         * context and id.
         */
        private val dataSourceFactory = MoviesByGenreDataSourceFactory(context, genre.id,
                "-year")
        override val title: CharSequence = genre.title
        override val items: LiveData<out List<VideoTitle>> =
                LivePagedListBuilder(dataSourceFactory, pagedConfig).build()
    }

    data class LanguageRow(val language: Language, private val context: Context) : LiveRow<VideoTitle>() {
        private val dataSourceFactory = MoviesByLanguageDataSourceFactory(context,
                language.id)
        override val title: CharSequence = language.name
        override val items: LiveData<out List<VideoTitle>> =
                LivePagedListBuilder(dataSourceFactory, pagedConfig).build()
    }

    companion object {

        /**
         * Shared by every paged list here: pages of 30 items, with placeholders disabled so lists
         * hold only loaded items.
         */
        private val pagedConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .build()
    }
}
