/*
 * Builds the navigation action from show details to episode playback. The companion factory wraps
 * three string ids in a private NavDirections, which reports the action id
 * R.id.action_tvShowDetails_to_episodePlayback and packs the ids into a Bundle under keys equal to
 * their property names.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * With the constructor private, the companion factory is the only way to get this action.
 */
class TvShowDetailsFragmentDirections private constructor() {

    companion object {

        fun actionTvShowDetailsToEpisodePlayback(
            showId: String,
            seasonId: String,
            episodeId: String
        ): NavDirections = ActionTvShowDetailsToEpisodePlayback(showId,seasonId,episodeId)
    }

    private data class ActionTvShowDetailsToEpisodePlayback(
        val showId: String,
        val seasonId: String,
        val episodeId: String
    ) : NavDirections {

        override fun getArguments(): Bundle {
                val __result = Bundle()
                __result.putString("showId", this.showId)
                __result.putString("seasonId", this.seasonId)
                __result.putString("episodeId", this.episodeId)
                return __result
            }

        override fun getActionId(): Int = R.id.action_tvShowDetails_to_episodePlayback
    }
}
