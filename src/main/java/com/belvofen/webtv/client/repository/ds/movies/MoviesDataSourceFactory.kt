/*
 * Supplies the unfiltered paged movie list, optionally with a sort value. Both load paths forward
 * size, start position and sort to getMovies. Because sort is fixed at construction, a different
 * order needs a new factory.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

/**
 * sort defaults to null and is passed to the repository unchanged, with no value substituted here.
 */
class MoviesDataSourceFactory(context: Context, private val sort: String? = null) :
    BaseDataSourceFactory<VideoTitle>() {

    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        return repository.getMovies(params.requestedLoadSize, params.requestedStartPosition, sort)
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        return repository.getMovies(params.loadSize, params.startPosition, sort)
    }
}
