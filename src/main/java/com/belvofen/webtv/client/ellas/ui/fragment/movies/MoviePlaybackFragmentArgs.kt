/*
 * Holds the playback screen's arguments, a movie id, a start position and a trailer id, and
 * converts them to and from a Bundle. fromBundle requires movieId and position but falls back to
 * -1 for trailerId.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoviePlaybackFragmentArgs(
  val movieId: String,
  val position: Long,
  val trailerId: Int = -1,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("movieId", this.movieId)
    result.putLong("position", this.position)
    result.putInt("trailerId", this.trailerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoviePlaybackFragmentArgs {
      // Set before reading so the bundle resolves its contents with this class's loader.
      bundle.setClassLoader(MoviePlaybackFragmentArgs::class.java.classLoader)
      val __movieId : String?
      if (bundle.containsKey("movieId")) {
        __movieId = bundle.getString("movieId")
        if (__movieId == null) {
          throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
      }
      // A long cannot arrive as null, so only a missing key is rejected; a present position of 0
      // is accepted as is.
      val __position : Long
      if (bundle.containsKey("position")) {
        __position = bundle.getLong("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __trailerId : Int
      // Uses the same -1 default as the constructor. For example, a bundle holding only movieId
      // "x" and position 0 yields trailerId -1.
      if (bundle.containsKey("trailerId")) {
        __trailerId = bundle.getInt("trailerId")
      } else {
        __trailerId = -1
      }
      return MoviePlaybackFragmentArgs(__movieId, __position, __trailerId)
    }
  }
}
