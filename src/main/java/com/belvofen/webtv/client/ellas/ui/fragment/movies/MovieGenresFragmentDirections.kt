/*
 * Creates the action from the genre list to the movie list, carrying the chosen genre's id and
 * display name.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MovieGenresFragmentDirections private constructor() {
  private data class ActionGenresToMovies(
    val genreId: String,
    val genreName: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_genres_to_movies

    @SuppressWarnings("CheckResult")

    override fun getArguments(): Bundle {
        // Both values go in as strings under "genreId" and "genreName"; the receiving screen must
        // read those exact keys.
        val result = Bundle()
        result.putString("genreId", this.genreId)
        result.putString("genreName", this.genreName)
        return result
      }
  }

  companion object {
    fun actionGenresToMovies(genreId: String, genreName: String): NavDirections =
        ActionGenresToMovies(genreId, genreName)
  }
}
