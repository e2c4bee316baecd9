/*
 * Builds the NavDirections a season-details screen uses to go to episode playback, show details or
 * another season-details destination. Each companion factory wraps its string IDs in a private
 * data class. That class's getActionId returns the matching R.id action, and its getArguments
 * packs the IDs into a new Bundle under keys named after the fields. Callers see only the
 * NavDirections type, because the holder's constructor and the action classes are private.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * The private constructor blocks instances, so the companion factories are the only entry points.
 */
class SeasonDetailsFragmentDirections private constructor() {
    private data class ActionSeasonDetailsToTvShowEpisodePlayback(
        val tvShowId: String,
        val seasonId: String,
        val episodeId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_seasonDetails_to_tvShowEpisodePlayback
        /**
         * A new Bundle is built on every call, so changing one returned bundle leaves later calls
         * unaffected.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putString("tvShowId", tvShowId)
                putString("seasonId", seasonId)
                putString("episodeId", episodeId)
            }
    }

    private data class ActionSeasonDetailsToTvShowDetails(
        val tvShowId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_seasonDetails_to_tvShowDetails
        override fun getArguments(): Bundle = Bundle().apply {
                putString("tvShowId", tvShowId)
            }
    }

    private data class ActionSeasonDetailsToSeasonDetails(
        val tvShowId: String,
        val seasonId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_seasonDetails_to_seasonDetails
        /**
         * This writes the same two keys that SeasonDetailsFragmentArgs.fromBundle requires, so
         * arguments read that way get both values.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putString("tvShowId", tvShowId)
                putString("seasonId", seasonId)
            }
    }

    companion object {
        /**
         * The factory returns NavDirections, and the data class makes two calls with the same
         * three IDs equal.
         */
        fun actionSeasonDetailsToTvShowEpisodePlayback(
            tvShowId: String,
            seasonId: String,
            episodeId: String
        ): NavDirections =
            ActionSeasonDetailsToTvShowEpisodePlayback(tvShowId,
                seasonId, episodeId)

        fun actionSeasonDetailsToTvShowDetails(tvShowId:
                String): NavDirections =
            ActionSeasonDetailsToTvShowDetails(tvShowId)

        fun actionSeasonDetailsToSeasonDetails(tvShowId: String,
                seasonId: String): NavDirections =
            ActionSeasonDetailsToSeasonDetails(tvShowId, seasonId)
    }
}
