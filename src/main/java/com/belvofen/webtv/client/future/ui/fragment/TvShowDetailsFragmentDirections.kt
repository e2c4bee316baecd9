/*
 * Builds NavDirections for the four actions that leave the TV show details screen: to a show's
 * details, to a season, to episode playback and to trailer playback. The outer constructor and the
 * action classes are private, so callers get instances only through the companion factories. Each
 * action pairs an action resource id with a new argument Bundle built on every getArguments call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class TvShowDetailsFragmentDirections private constructor() {
    private data class ActionTvShowDetailsToTvShowDetails(val tvShowId: String) :
            NavDirections {
        /**
         * Leads from the details screen to another details screen, with only tvShowId differing.
         */
        override fun getActionId(): Int = R.id.action_tvShowDetails_to_tvShowDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This key must match the name TvShowDetailsFragmentArgs.fromBundle reads. If the key
            // were spelled differently, fromBundle would throw for a missing argument.
            result.putString("tvShowId", this.tvShowId)
            return result
        }
    }

    private data class ActionTvShowDetailsToSeasonDetails(
        val tvShowId: String,
        val seasonId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShowDetails_to_seasonDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tvShowId", this.tvShowId)
            result.putString("seasonId", this.seasonId)
            return result
        }
    }

    private data class ActionTvShowDetailsToTvShowEpisodePlayback(
        val tvShowId: String,
        val seasonId: String,
        val episodeId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShowDetails_to_tvShowEpisodePlayback

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tvShowId", this.tvShowId)
            result.putString("seasonId", this.seasonId)
            result.putString("episodeId", this.episodeId)
            return result
        }
    }

    private data class ActionTvShowDetailsToTvShowTrailerPlayback(
        val tvShowId: String,
        val trailerIndex: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShowDetails_to_tvShowTrailerPlayback

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tvShowId", this.tvShowId)
            // Unlike the String ids, trailerIndex is stored as an Int and is passed on without any
            // range check.
            result.putInt("trailerIndex", this.trailerIndex)
            return result
        }
    }

    /**
     * Each factory returns the NavDirections interface, which keeps the private action types
     * hidden. Because the actions are data classes, two calls with equal arguments produce equal
     * directions.
     */
    companion object {
        fun actionTvShowDetailsToTvShowDetails(tvShowId: String): NavDirections =
                ActionTvShowDetailsToTvShowDetails(tvShowId)

        fun actionTvShowDetailsToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
                ActionTvShowDetailsToSeasonDetails(tvShowId, seasonId)

        fun actionTvShowDetailsToTvShowEpisodePlayback(
            tvShowId: String,
            seasonId: String,
            episodeId: String
        ): NavDirections = ActionTvShowDetailsToTvShowEpisodePlayback(tvShowId, seasonId, episodeId)

        fun actionTvShowDetailsToTvShowTrailerPlayback(tvShowId: String,
                trailerIndex: Int): NavDirections =
                ActionTvShowDetailsToTvShowTrailerPlayback(tvShowId, trailerIndex)
    }
}
