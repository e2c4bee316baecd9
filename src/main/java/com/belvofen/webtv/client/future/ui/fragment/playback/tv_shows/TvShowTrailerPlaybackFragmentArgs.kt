/*
 * Carries a TV show id and trailer index as navigation arguments, writing both into a Bundle under
 * fixed keys and reading them back with fromBundle, which throws IllegalArgumentException when
 * either key is absent.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class TvShowTrailerPlaybackFragmentArgs(
    val tvShowId: String,
    val trailerIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putInt("trailerIndex", this.trailerIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowTrailerPlaybackFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = TvShowTrailerPlaybackFragmentArgs::class.java.classLoader
            val tvShowId : String
            if (bundle.containsKey("tvShowId")) {
                // A key present with a null value is rejected just like a missing key.
                tvShowId = bundle.getString("tvShowId") ?: throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
            }
            val trailerIndex: Int
            // getInt returns 0 for an absent key, so without this check a missing index could not
            // be told apart from index 0.
            if (bundle.containsKey("trailerIndex")) {
                trailerIndex = bundle.getInt("trailerIndex")
            } else {
                throw IllegalArgumentException("Required argument \"trailerIndex\" is missing and does not have an android:defaultValue")
            }
            return TvShowTrailerPlaybackFragmentArgs(tvShowId, trailerIndex)
        }
    }
}
