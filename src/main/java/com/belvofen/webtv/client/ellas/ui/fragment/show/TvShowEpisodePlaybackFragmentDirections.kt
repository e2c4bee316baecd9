/*
 * Builds the navigation action from episode playback to the show screen, carrying the show id in a
 * Bundle under the key "showId". The private outer constructor and the private action class leave
 * the companion function as the only way to create one.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class TvShowEpisodePlaybackFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with the same showId compare equal.
     */
    private data class ActionTvShowEpisodePlaybackFragmentToTvShowFragment(
        val showId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShowEpisodePlaybackFragment_to_tvShowFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("showId", this.showId)
            return result
        }
    }

    companion object {
        fun actionTvShowEpisodePlaybackFragmentToTvShowFragment(showId: String): NavDirections =
            ActionTvShowEpisodePlaybackFragmentToTvShowFragment(showId)
    }
}
