/*
 * Serves pages of TV shows related to the show with the given id, turning each positional paging
 * request into a related-shows repository query with a count and a start offset.
 */
package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class RelatedTvShowsDataSourceFactory(
    context: Context,
    val id: String
) : BaseDataSourceFactory<TvShow>() {

    private val repository = TvShowsRepository.getInstance(context)

    /**
     * The first load reads the requested size and start; later ranges use loadSize and
     * startPosition, e.g. 20 items from position 40.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<TvShow>> {
        return repository.getRelatedTvShows(id, params.requestedLoadSize, params.requestedStartPosition)
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<TvShow>> {
        return repository.getRelatedTvShows(id, params.loadSize, params.startPosition)
    }
}
