package com.belvofen.webtv.client.repository.ds.tvshows

import android.content.Context
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.FavoriteLiveData

/** Whether the TV show is a favourite (see [FavoriteLiveData]). */
class TvShowFavoriteLiveData(context: Context, tvShowId: String) : FavoriteLiveData(
    tvShowId, TvShowsRepository.getInstance(context)::isTvShowFavorite, TvShowsRepository.getInstance(context)::setTvShowFavorite
)
