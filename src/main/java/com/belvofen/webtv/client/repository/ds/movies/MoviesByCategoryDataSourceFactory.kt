/*
 * Supplies paged movie lists for one category by turning the paging library's positional load
 * requests into repository calls. The initial load and the later range loads both call
 * getMoviesByCategory with the same categoryId. They differ only in which params fields supply the
 * size and the start position.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class MoviesByCategoryDataSourceFactory(context: Context, private val categoryId: String) :
    BaseDataSourceFactory<VideoTitle>() {

    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        // Size comes before offset, so a request for 20 items at position 40 becomes
        // getMoviesByCategory(20, 40, categoryId).
        return repository.getMoviesByCategory(params.requestedLoadSize, params.requestedStartPosition, categoryId)
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        return repository.getMoviesByCategory(params.loadSize, params.startPosition, categoryId)
    }
}
