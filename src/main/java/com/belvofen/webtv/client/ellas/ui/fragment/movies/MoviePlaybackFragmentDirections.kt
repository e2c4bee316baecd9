/*
 * Builds the navigation request from movie playback to movie details by pairing a fixed action id
 * with the chosen movie id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MoviePlaybackFragmentDirections private constructor() {
  private data class ActionMoviePlaybackToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_moviePlayback_to_movieDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A fresh Bundle is built on each call, so callers never share one instance.
      result.putString("movieId", this.movieId)
      return result
    }
  }

  companion object {
    fun actionMoviePlaybackToMovieDetails(movieId: String): NavDirections =
        ActionMoviePlaybackToMovieDetails(movieId)
  }
}
