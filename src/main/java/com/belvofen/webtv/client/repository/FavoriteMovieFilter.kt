/*
 * Marks a movie as a favorite when it has a time added to favorites.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

private object FavoriteMovieFilter : (MovieEntity) -> Boolean {
	override fun invoke(movie: MovieEntity) = movie.timeAddedToFavorite != null
}
