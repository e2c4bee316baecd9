/*
 * Builds the navigation action from movie playback to movie details, packing movieId into the
 * action's argument Bundle.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class MoviePlaybackFragmentDirections private constructor() {
    /**
     * Kept private, so callers obtain it only through the companion factory, typed as
     * NavDirections.
     */
    private data class ActionMoviePlaybackToMovieDetails(
        val movieId: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_moviePlayback_to_movieDetails

        /**
         * Each call builds a fresh Bundle.
         */
        override fun getArguments(): Bundle = Bundle().also { bundle ->
                bundle.putString("movieId", this@ActionMoviePlaybackToMovieDetails.movieId)
            }
    }

    companion object {
        fun actionMoviePlaybackToMovieDetails(movieId: String): NavDirections =
            ActionMoviePlaybackToMovieDetails(movieId)
    }
}
