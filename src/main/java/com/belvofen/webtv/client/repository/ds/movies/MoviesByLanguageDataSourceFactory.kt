/*
 * Supplies paged movie lists for one language. Each positional load, initial or range, is
 * forwarded to getMoviesByLanguage with the constructor's languageId, so all pages come from the
 * same filter.
 */
package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class MoviesByLanguageDataSourceFactory(context: Context, private val languageId: String) :
    BaseDataSourceFactory<VideoTitle>() {

    /**
     * Fetched once per factory from the given context and shared by both load methods.
     */
    private val repository = MoviesRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<VideoTitle>> {
        return repository.getMoviesByLanguage(params.requestedLoadSize, params.requestedStartPosition, languageId)
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<VideoTitle>> {
        // Range loads use loadSize and startPosition, so 20 items from position 60 give
        // getMoviesByLanguage(20, 60, languageId).
        return repository.getMoviesByLanguage(params.loadSize, params.startPosition, languageId)
    }
}
