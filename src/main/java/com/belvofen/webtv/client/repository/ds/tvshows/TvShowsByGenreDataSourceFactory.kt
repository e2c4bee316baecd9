/*
 * Serves pages of TV shows filtered by genre, forwarding each positional paging load to the
 * repository's genre query with genreId, a count and a start offset.
 */
package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class TvShowsByGenreDataSourceFactory(
        context: Context,
        private val genreId: String
) : BaseDataSourceFactory<TvShow>() {

    private val repository = TvShowsRepository.getInstance(context)

    /**
     * The initial load may start past zero when the library requests a position further into the
     * list.
     */
    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<TvShow>> {
        return repository.getTvShowsByGenre(genreId, params.requestedLoadSize, params.requestedStartPosition)
    }

    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<TvShow>> {
        return repository.getTvShowsByGenre(genreId, params.loadSize, params.startPosition)
    }
}
