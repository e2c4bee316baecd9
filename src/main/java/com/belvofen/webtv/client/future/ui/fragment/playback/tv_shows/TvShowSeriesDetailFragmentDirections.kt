/*
 * Builds the navigation action from episode playback to a show's details, keeping only the show's
 * id from the given TvShow. The private data class compares by id, and each getArguments call
 * builds a new Bundle.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

/**
 * Directions from episode playback to the details of a TV show shown beside the player.
 */
class TvShowSeriesDetailFragmentDirections private constructor() {
    private data class ActionTvShowSerialDetailFragment(val tvShowId: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShowEpisodePlayback_to_tvShowDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key TvShowDetailsFragmentArgs reads.
            result.putString("tvShowId", this.tvShowId)
            return result
        }
    }

    companion object {
        /**
         * Returns the action as NavDirections, so callers never see the private class.
         */
        fun actionTvShowSerialDetailFragment(tvShow: TvShow): NavDirections =
            ActionTvShowSerialDetailFragment(tvShow.id)
    }
}
