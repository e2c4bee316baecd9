/*
 * Backs a paged list of TV shows filtered by genre or by channel. Each search sets a new
 * data-source factory in _dataSource. Both viewState and tvShowList switchMap on that factory, so
 * each search rebuilds the paged list and swaps in the new factory's load state. Nothing is
 * emitted until a search method is called.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.ellas.mapper.DataSourceStateToViewStateMapper
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByCategoryDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByGenreDataSourceFactory
import com.belvofen.webtv.client.simple.util.toLiveData

class TvShowListViewModel(private val app: Application) : AndroidViewModel(app) {

  private val _dataSource: MutableLiveData<BaseDataSourceFactory<TvShow>> = MutableLiveData()
  /**
   * Maps the factory's state stream through DataSourceStateToViewStateMapper for the UI.
   */
  val viewState: LiveData<State> = FutureUtils.switchMap(_dataSource) {
    val netState = it.state
        .map { state -> DataSourceStateToViewStateMapper.map(state) }
    netState.toLiveData()
  }

  /**
   * A new LivePagedListBuilder is created per factory, so results from an earlier search are
   * dropped.
   */
  val tvShowList: LiveData<PagedList<TvShow>> = FutureUtils.switchMap(_dataSource) {
    LivePagedListBuilder(it, pagedConfig).build()
  }

  fun searchMoviesByGenre(genreId: String) {
    _dataSource.value = TvShowsByGenreDataSourceFactory(app, genreId)
  }

  fun searchMoviesByChannel(channelId: String) {
    _dataSource.value = TvShowsByCategoryDataSourceFactory(app, channelId)
  }

  /**
   * Routes the id to the genre or channel search by sort type.
   */
  fun searchMovies(id: String, sortType: TvShowSortType) {
    when (sortType) {
      TvShowSortType.GenreSort -> searchMoviesByGenre(id)
      TvShowSortType.ChannelSort -> searchMoviesByChannel(id)
    }
  }

  companion object {
    /**
     * Without placeholders the list holds only loaded items, fetched 18 per page.
     */
    private val pagedConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(18)
        .build()
  }
}
