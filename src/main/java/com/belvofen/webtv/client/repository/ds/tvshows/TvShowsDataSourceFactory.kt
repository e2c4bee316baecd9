/*
 * Serves pages of all TV shows in the order named by sort, which is passed to the repository
 * unchanged, including when it is left null. Each load takes only the first list that the
 * repository stream emits.
 */
package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class TvShowsDataSourceFactory(
        context: Context,
        private val sort: String? = null
) : BaseDataSourceFactory<TvShow>() {

    private val repository = TvShowsRepository.getInstance(context)

    /**
     * firstOrError turns the stream into a Single; an empty stream fails the load with
     * NoSuchElementException.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<TvShow>> {
        return repository.getTvShowsSorted(sort, params.requestedLoadSize, params.requestedStartPosition).firstOrError()
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<TvShow>> {
        return repository.getTvShowsSorted(sort, params.loadSize, params.startPosition).firstOrError()
    }
}
