/*
 * Supplies paged movie lists filtered by genre and ordered by orderBy, converting positional
 * paging requests into repository calls. Initial and range loads both reach getMoviesByGenre with
 * the fixed genreId and orderBy, so every page shares one filter and one ordering.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class MoviesByGenreDataSourceFactory(context: Context, private val genreId: String, private val orderBy: String) :
    BaseDataSourceFactory<VideoTitle>() {

    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        // Takes the size and position from the initial params, where the position is the start the
        // paging library requested.
        return repository.getMoviesByGenre(params.requestedLoadSize, params.requestedStartPosition, genreId, orderBy)
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        return repository.getMoviesByGenre(params.loadSize, params.startPosition, genreId, orderBy)
    }
}
