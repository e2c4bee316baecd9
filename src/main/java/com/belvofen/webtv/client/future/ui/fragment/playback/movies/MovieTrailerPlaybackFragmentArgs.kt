/*
 * Holds the movie id and trailer index for trailer playback and round-trips them through a Bundle
 * under the keys movieId and trailerIndex. fromBundle accepts nothing partial: a missing key or a
 * null movieId throws IllegalArgumentException, since neither argument has a default.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MovieTrailerPlaybackFragmentArgs(
    val movieId: String,
    val trailerIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        result.putInt("trailerIndex", this.trailerIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieTrailerPlaybackFragmentArgs {
            bundle.classLoader = MovieTrailerPlaybackFragmentArgs::class.java.classLoader
            val movieId : String
            if (bundle.containsKey("movieId")) {
                movieId = bundle.getString("movieId") ?: throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
            val trailerIndex: Int
            // Presence is checked first because getInt returns 0 for a missing key, which could
            // not be told apart from a real index 0.
            if (bundle.containsKey("trailerIndex")) {
                trailerIndex = bundle.getInt("trailerIndex")
            } else {
                throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
            }
            return MovieTrailerPlaybackFragmentArgs(movieId, trailerIndex)
        }
    }
}
