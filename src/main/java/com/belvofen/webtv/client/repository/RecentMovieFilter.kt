/*
 * Keeps only the movies that have a time added to the recent list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.MovieEntity

private object RecentMovieFilter : (MovieEntity) -> Boolean {
	override fun invoke(movie: MovieEntity) = movie.timeAddedToRecent != null
}
