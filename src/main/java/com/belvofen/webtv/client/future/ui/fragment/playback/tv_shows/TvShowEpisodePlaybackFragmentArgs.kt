/*
 * Carries the three string identifiers that pick one TV show episode for playback, and converts
 * them to and from an Android Bundle. toBundle writes each value under its own key, and fromBundle
 * reads the same keys back. fromBundle rejects any Bundle where a value is absent or null, so the
 * key names in both methods must stay in step.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle

import androidx.navigation.NavArgs

data class TvShowEpisodePlaybackFragmentArgs(
    val tvShowId: String,
    val seasonId: String,
    val episodeId: String
) : NavArgs {
    @SuppressWarnings("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // These keys must match the ones read in fromBundle; renaming one side alone makes
        // fromBundle throw for that argument.
        __result.putString("tvShowId", this.tvShowId)
        __result.putString("seasonId", this.seasonId)
        __result.putString("episodeId", this.episodeId)
        return __result
    }

    companion object {
        @JvmStatic
        @SuppressWarnings("CyclomaticComplexMethod", "deprecation")
        fun fromBundle(bundle: Bundle): TvShowEpisodePlaybackFragmentArgs {
            // Points the Bundle at this class's class loader before any value is read from it.
            bundle.classLoader = TvShowEpisodePlaybackFragmentArgs::class.java.classLoader
            // Each argument is checked twice: a missing key and a key holding null both throw
            // IllegalArgumentException. An empty Bundle therefore fails on tvShowId first.
            val __tvShowId : String?
            if (bundle.containsKey("tvShowId")) {
                __tvShowId = bundle.getString("tvShowId")
                if (__tvShowId == null) {
                    throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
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
            // Reached only when all three values are non-null, so the String? locals smart-cast to
            // String here.
            return TvShowEpisodePlaybackFragmentArgs(__tvShowId, __seasonId, __episodeId)
        }
    }
}
