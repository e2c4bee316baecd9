/*
 * Maps a favorite movie entity to its movie id string.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

private object FavoriteMovieIdMapper : (MovieEntity) -> String {
	override fun invoke(movie: MovieEntity) = movie.movieId
}
