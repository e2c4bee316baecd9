/*
 * Keeps only the movies that have been watched at least once.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

private object MostWatchedMovieFilter : (MovieEntity) -> Boolean {
	override fun invoke(movie: MovieEntity) = movie.watchedTimes > 0
}
