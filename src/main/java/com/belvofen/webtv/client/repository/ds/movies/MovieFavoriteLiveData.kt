package com.belvofen.webtv.client.repository.ds.movies

import android.content.Context
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.ds.FavoriteLiveData

/** Whether the movie is a favourite (see [FavoriteLiveData]). */
class MovieFavoriteLiveData(context: Context, movieId: String) : FavoriteLiveData(
    movieId, MoviesRepository.getInstance(context)::isMovieFavorite, MoviesRepository.getInstance(context)::setMovieFavorite
)
