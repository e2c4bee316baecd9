/*
 * Creates the navigation actions leaving the movie details screen: one opens another details
 * screen for a given movie id, and one starts playback. Each action carries its action id and
 * packs its fields into a Bundle.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MovieDetailsFragmentDirections private constructor() {
  /**
   * Lets a details screen open details for a different movie, passing only the new movie id.
   */
  private data class ActionMovieDetailsToMovieDetails(
    val movieId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movieDetails_to_movieDetails

    @SuppressWarnings("CheckResult")

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionMovieDetailsToMoviePlayback(
    val movieId: String,
    val position: Long,
    val trailerId: Int = -1,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movieDetails_to_moviePlayback

    @SuppressWarnings("CheckResult")

    override fun getArguments(): Bundle {
        val result = Bundle()
        // These keys match the ones MoviePlaybackFragmentArgs.fromBundle reads, so renaming one
        // side breaks argument parsing. trailerId is always written, even when it is -1.
        result.putString("movieId", this.movieId)
        result.putLong("position", this.position)
        result.putInt("trailerId", this.trailerId)
        return result
      }
  }

  companion object {
    fun actionMovieDetailsToMovieDetails(movieId: String): NavDirections =
        ActionMovieDetailsToMovieDetails(movieId)

    fun actionMovieDetailsToMoviePlayback(
      movieId: String,
      position: Long,
      trailerId: Int = -1,
    ): NavDirections = ActionMovieDetailsToMoviePlayback(movieId, position, trailerId)
  }
}
