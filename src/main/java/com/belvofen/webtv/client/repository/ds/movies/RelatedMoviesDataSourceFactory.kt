/*
 * Supplies paged movies related to one movie. Unlike the other movie factories, the repository
 * call takes movieId first and returns a stream rather than a Single, which each load narrows to a
 * Single.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class RelatedMoviesDataSourceFactory(context: Context, val movieId: String) :
    BaseDataSourceFactory<VideoTitle>() {

    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        return repository.getRelatedMovies(movieId, params.requestedLoadSize, params.requestedStartPosition)
            .firstOrError()
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        return repository.getRelatedMovies(movieId, params.loadSize, params.startPosition)
            .firstOrError()
    }
}
