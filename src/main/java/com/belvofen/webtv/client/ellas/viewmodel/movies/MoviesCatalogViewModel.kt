/*
 * Builds a paged list of movies for one genre, sorted either by year or by creation time, and
 * turns the paging source's load state into screen states. searchMovies sets the genre and sort
 * order, and a mediator combines the two into a pair. Each pair creates a new data source factory,
 * and both state and movies switch to the newest factory. The current factory is registered under
 * a single key, so a new search can dispose of the old one first. The class also reports per-movie
 * playback progress as a whole percentage.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesByGenreDataSourceFactory
import com.belvofen.webtv.client.simple.util.toLiveData

class MoviesCatalogViewModel(app: Application) : BaseViewModel(app) {

    companion object {

        /**
         * Pages hold 18 items and no placeholders are used, so the list grows only as pages
         * arrive.
         */
        private val pagedConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(18)
            .build()
    }

    private val mGenreId = MutableLiveData<String>()
    private val mLatestFirst = MutableLiveData(true)
    val latestFirst: LiveData<Boolean> = mLatestFirst

    private val repository = MoviesRepository.getInstance(app)
    private val moviesDataSourceFactory: LiveData<MoviesByGenreDataSourceFactory>
    val state: LiveData<State>
    val movies: LiveData<PagedList<VideoTitle>>

    init {
        // Emits (genreId, latestFirst) once both sources have a value
        val pairSources = MediatorLiveData<Pair<String, Boolean>>().apply {
            // A pair is set only when both values are present. If the other value is null, the
            // lambda returns without changing value.
            addSource(mGenreId) { v ->
                runCatching {
                    v to (mLatestFirst.value ?: return@addSource)
                }.onSuccess { value = it }
            }
            addSource(mLatestFirst) { v ->
                runCatching {
                    (mGenreId.value ?: return@addSource) to v
                }.onSuccess { value = it }
            }
        }
        // For example, ("drama", true) sorts by "-year" and ("drama", false) sorts by "-created".
        moviesDataSourceFactory = pairSources.map {
            val orderBy = when (it.second) {
                true -> "-year"
                false -> "-created"
            }
            MoviesByGenreDataSourceFactory(context, it.first, orderBy).also { factory ->
                disposeWhenCleared(factory, FactoryKey)
            }
        }
        // switchMap stops following the previous factory's state stream once a new factory is
        // emitted.
        state = FutureUtils.switchMap(moviesDataSourceFactory) { it.state.toLiveData() }
            .map {
                when (it) {
                    BaseDataSourceFactory.State.Content -> State.Content
                    BaseDataSourceFactory.State.Empty -> State.Empty(R.string.empty_movies_playlist)
                    BaseDataSourceFactory.State.Loading -> State.Loading()
                    is BaseDataSourceFactory.State.Error -> State.Error(it.error, ::reload)
                }
            }

        movies = FutureUtils.switchMap(moviesDataSourceFactory) {
            LivePagedListBuilder(it, pagedConfig).build()
        }
    }

    /**
     * Repeats the current search, which creates a fresh factory. Nothing happens until a genre has
     * been set.
     */
    fun reload() {
        val genreId = mGenreId.value ?: return
        val latestFirst = mLatestFirst.value ?: return
        searchMovies(genreId, latestFirst)
    }

    /**
     * The repository value is scaled by 100 and truncated, so 0.457 becomes 45. A null or blank id
     * gives 0 without a repository call.
     */
    fun findPlaybackProgress(movieId: String?): LiveData<Int> =
        if (movieId.isNullOrBlank()) MutableLiveData(0)
        else repository.getMoviePlaybackProgress(movieId).map { (it * 100).toInt() }.toLiveData()

    fun searchMovies(genreId: String, latestFirst: Boolean) {
        // The old factory is disposed before the new values are posted, so it is not left running
        // alongside the new one.
        dispose(FactoryKey)
        mLatestFirst.postValue(latestFirst)
        mGenreId.postValue(genreId)
    }

    // Key under which the current data source factory is disposed
    private object FactoryKey
}
