/*
 * Builds NavDirections for the three actions that leave the movie details screen: to another
 * details destination, to movie playback and to trailer playback. Each companion factory wraps its
 * arguments in a private data class. That class's getArguments builds a fresh Bundle on every
 * call, and its getActionId gives the action resource id. The outer constructor is private, so
 * callers can only go through the companion.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MovieDetailsFragmentDirections private constructor() {
    companion object {
        fun actionMovieDetailsToMovieDetails(movieId: String): NavDirections = ActionMovieDetailsToMovieDetails(movieId)

        fun actionMovieDetailsToMoviePlayback(movieId: String): NavDirections = ActionMovieDetailsToMoviePlayback(movieId)

        fun actionMovieDetailsToMovieTrailerPlayback(movieId: String, trailerIndex: Int): NavDirections =
                ActionMovieDetailsToMovieTrailerPlayback(movieId, trailerIndex)
    }

    /**
     * Because this is a data class, two actions with the same movieId compare equal and hash
     * alike.
     */
    private data class ActionMovieDetailsToMovieDetails(
            val movieId: String
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("movieId", this.movieId)
                return result
            }

        override fun getActionId(): Int = R.id.action_movieDetails_to_movieDetails
    }

    private data class ActionMovieDetailsToMoviePlayback(
            val movieId: String
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("movieId", this.movieId)
                return result
            }

        override fun getActionId(): Int = R.id.action_movieDetails_to_moviePlayback
    }

    private data class ActionMovieDetailsToMovieTrailerPlayback(
            val movieId: String,
            val trailerIndex: Int
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("movieId", this.movieId)
                // trailerIndex sits under its own key next to movieId as an Int, and no range
                // check is made on it here.
                result.putInt("trailerIndex", this.trailerIndex)
                return result
            }

        override fun getActionId(): Int = R.id.action_movieDetails_to_movieTrailerPlayback
    }
}
