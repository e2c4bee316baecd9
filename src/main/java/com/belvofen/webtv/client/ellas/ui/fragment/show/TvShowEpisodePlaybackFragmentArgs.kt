/*
 * Carries the three string identifiers for an episode playback screen through an Android Bundle.
 * toBundle writes showId, seasonId and episodeId under keys equal to their names, and fromBundle
 * reads them back under the same keys. A round trip works only while those key strings match in
 * both methods. fromBundle accepts only a bundle that holds all three keys with non-null values,
 * and otherwise throws IllegalArgumentException naming the argument at fault.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvShowEpisodePlaybackFragmentArgs(
    val showId: String,
    val seasonId: String,
    val episodeId: String
) : NavArgs {
    fun toBundle(): Bundle {
        // A new Bundle is built on each call, so changes to the returned bundle do not affect this
        // instance.
        val result = Bundle()
        result.putString("showId", this.showId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowEpisodePlaybackFragmentArgs {
            // Sets this class's loader on the bundle before any read, so unparcelling uses it.
            bundle.classLoader = TvShowEpisodePlaybackFragmentArgs::class.java.classLoader
            val __showId : String?
            if (bundle.containsKey("showId")) {
                __showId = bundle.getString("showId")
                if (__showId == null) {
                    throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
            }
            val __seasonId : String?
            if (bundle.containsKey("seasonId")) {
                __seasonId = bundle.getString("seasonId")
                if (__seasonId == null) {
                    throw IllegalArgumentException("Argument \"seasonId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"seasonId\" is missing and does not have an android:defaultValue")
            }
            val __episodeId : String?
            if (bundle.containsKey("episodeId")) {
                __episodeId = bundle.getString("episodeId")
                if (__episodeId == null) {
                    throw IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle from TvShowEpisodePlaybackFragmentArgs("s1", "2",
            // "e3").toBundle() yields an object equal to the original under data-class equality.
            return TvShowEpisodePlaybackFragmentArgs(__showId, __seasonId, __episodeId)
        }
    }
}
