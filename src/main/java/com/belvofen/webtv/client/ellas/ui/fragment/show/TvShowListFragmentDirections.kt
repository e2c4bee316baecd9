/*
 * Builds the navigation action from the show list to show details, carrying one showId. The
 * private constructor and private action class leave the companion factory as the only way to get
 * an instance, which callers receive as NavDirections.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class TvShowListFragmentDirections private constructor() {
    private data class ActionTvShowListToTvShowDetails(
        val showId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tv_show_list_to_tv_show_details

        /**
         * Builds a new Bundle on each call, holding showId under the key "showId".
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("showId", this.showId)
                return result
            }
    }

    companion object {
        fun actionTvShowListToTvShowDetails(showId: String): NavDirections =
                ActionTvShowListToTvShowDetails(showId)
    }
}
