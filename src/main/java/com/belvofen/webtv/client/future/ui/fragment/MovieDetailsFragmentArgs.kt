/*
 * Moves the movieId navigation argument to and from a Bundle under the key "movieId". toBundle
 * writes the value, and fromBundle reads it back. Because fromBundle rejects a bad Bundle, any
 * instance it returns holds a non-null id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class MovieDetailsFragmentArgs(
        val movieId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieDetailsFragmentArgs {
            // Reads the Bundle with this class's own loader.
            bundle.classLoader = MovieDetailsFragmentArgs::class.java.classLoader
            val __movieId : String?
            if (bundle.containsKey("movieId")) {
                __movieId = bundle.getString("movieId")
                // A key that is present but maps to null fails with IllegalArgumentException, just
                // as a missing key does at the else branch.
                if (__movieId == null) {
                    throw IllegalArgumentException("Argument \"movieId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieId\" is missing and does not have an android:defaultValue")
            }
            return MovieDetailsFragmentArgs(__movieId)
        }
    }
}
