/*
 * Carries the movieId navigation argument, converting it to and from a Bundle under the key
 * "movieId".
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoviePlaybackFragmentArgs(
    val movieId: String,
) : NavArgs {
    fun toBundle() = Bundle().also { bundle ->
        bundle.putString("movieId", this@MoviePlaybackFragmentArgs.movieId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoviePlaybackFragmentArgs {
            // Sets the class loader before reading, so the Bundle unparcels its contents with this
            // app's classes.
            bundle.classLoader = MoviePlaybackFragmentArgs::class.java.classLoader
            // A missing key and a stored null both throw IllegalArgumentException, with different
            // messages.
            if (!bundle.containsKey("movieId")) {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }

            return MoviePlaybackFragmentArgs(bundle.getString("movieId") ?: throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value."))
        }
    }
}
