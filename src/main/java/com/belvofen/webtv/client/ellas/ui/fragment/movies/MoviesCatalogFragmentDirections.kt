/*
 * Builds the navigation request from the movies catalog to movie details. Only the companion
 * factory can create the private action that holds the movie id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MoviesCatalogFragmentDirections private constructor() {
  private data class ActionMoviesToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_movieDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The id is stored under "movieId", the same key that the playback screen's action uses.
      result.putString("movieId", this.movieId)
      return result
    }
  }

  companion object {
    fun actionMoviesToMovieDetails(movieId: String): NavDirections =
        ActionMoviesToMovieDetails(movieId)
  }
}
