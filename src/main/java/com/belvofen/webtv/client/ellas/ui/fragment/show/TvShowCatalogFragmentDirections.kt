package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.model.TvShowSortType
import java.io.Serializable

/**
 * Directions object for navigation in [TvShowCatalogFragment].
 */
class TvShowCatalogFragmentDirections private constructor() {

    /**
     * Implementation of show list navigation direction.
     *
     * Source: [R.id.action_tv_shows_to_show_list].
     */
    private data class ActionTvShowsToShowList(
        val id: String,
        val name: String,
        val sortType: TvShowSortType
    ) : NavDirections {

        /**
         * The action ID must exist in the navigation graph, or navigating with this direction
         * fails at runtime.
         */
        override fun getActionId(): Int = R.id.action_tv_shows_to_show_list

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            result.putString("name", this.name)
            // The sort type is stored as Parcelable when possible, otherwise as Serializable.
            if (Parcelable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
                // The Parcelable check runs first, so a type implementing both interfaces is
                // always stored as Parcelable.
                result.putParcelable("sortType", this.sortType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TvShowSortType::class.java)) {
                result.putSerializable("sortType", this.sortType as Serializable)
            } else {
                // Reached only when TvShowSortType is neither Parcelable nor Serializable, so the
                // failure appears when navigation is attempted, not at compile time.
                throw UnsupportedOperationException(TvShowSortType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The bundle keys "id", "name", "sortType" and "showId" must match the argument names
            // the destination reads; renaming one here alone leaves that argument missing on
            // arrival.
            return result
        }
    }

    /**
     * Implementation of show details navigation direction.
     *
     * Source: [R.id.action_tv_shows_to_tvShowDetails].
     */
    private data class ActionTvShowsToTvShowDetails(val showId: String) : NavDirections {

        override fun getActionId(): Int = R.id.action_tv_shows_to_tvShowDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("showId", this.showId)
            return result
        }
    }

    /**
     * The constructor is private, so directions are only obtained through these factory functions,
     * each returning a fresh immutable data object.
     */
    companion object {

        /**
         * Creates a navigation direction to the show list destination.
         *
         * @param id         Show list ID.
         * @param name       Show list name.
         * @param sortType   Sort type for result list.
         * @return Navigation direction.
         */
        fun actionTvShowsToShowList(
            id: String,
            name: String,
            sortType: TvShowSortType
        ): NavDirections = ActionTvShowsToShowList(id, name, sortType)

        /**
         * Creates a navigation direction to the show details destination.
         *
         * @param showId Show ID.
         * @return Navigation direction.
         */
        fun actionTvShowsToTvShowDetails(showId: String): NavDirections =
            ActionTvShowsToTvShowDetails(showId)
    }
}
