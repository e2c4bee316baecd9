/*
 * Builds the NavDirections for each navigation action leaving the TV shows screen, and the
 * companion functions are the only way to create them because the class and its action types are
 * private. Each action pairs a fixed action id with a Bundle whose keys are the argument names.
 * Actions without arguments use ActionOnlyNavDirections and carry only the id. As data classes,
 * two directions with the same arguments compare equal.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment

import java.io.Serializable

class TvShowsCatalogFragmentDirections private constructor() {
    /**
     * Both properties may be null, and the channelId key is written even then, so the Bundle holds
     * it with a null value.
     */
    private data class ActionTvShowsToTvPlayback(
            val channelId: String?,
            val source: TvPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShows_to_tvPlayback

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("channelId", this.channelId)
            // The test is on the declared Source class, not on the value, so every call takes the
            // same branch; if Source is neither Parcelable nor Serializable, no source key is
            // written at all.
            if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                result.putParcelable("source", this.source as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                result.putSerializable("source", this.source as Serializable?)
            }
            return result
        }
    }

    private data class ActionTvShowsToMovieDetails(
            val movieId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShows_to_movieDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("movieId", this.movieId)
            return result
        }
    }

    private data class ActionTvShowsToTvShowDetails(
            val tvShowId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShows_to_tvShowDetails

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tvShowId", this.tvShowId)
            return result
        }
    }

    private data class ActionTvShowsToSeasonDetails(
            val tvShowId: String,
            val seasonId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShows_to_seasonDetails

        /**
         * Each argument must go under the exact name the destination reads, or that argument stays
         * unset there.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tvShowId", this.tvShowId)
            result.putString("seasonId", this.seasonId)
            return result
        }
    }

    private data class ActionTvShowsToEpisodePlayback(
            val tvShowId: String,
            val seasonId: String,
            val episodeId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShows_to_episodePlayback

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("tvShowId", this.tvShowId)
            result.putString("seasonId", this.seasonId)
            result.putString("episodeId", this.episodeId)
            return result
        }
    }

    /**
     * With the 0L default the key is always present, so a caller that passes nothing still sends
     * optionId 0.
     */
    private data class ActionTvShowsToSettings(
            val optionId: Long = 0L
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_tvShows_to_settings

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("optionId", this.optionId)
            return result
        }
    }

    /**
     * Each factory returns the NavDirections interface and keeps the defaults of the matching data
     * class.
     */
    companion object {
        fun actionTvShowsToTvPlayback(channelId: String?, source: TvPlaybackFragment.Source? =
                null): NavDirections = ActionTvShowsToTvPlayback(channelId, source)

        fun actionTvShowsToMovieDetails(movieId: String): NavDirections =
                ActionTvShowsToMovieDetails(movieId)

        fun actionTvShowsToTvShowDetails(tvShowId: String): NavDirections =
                ActionTvShowsToTvShowDetails(tvShowId)

        fun actionTvShowsToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
                ActionTvShowsToSeasonDetails(tvShowId, seasonId)

        fun actionTvShowsToEpisodePlayback(
            tvShowId: String,
            seasonId: String,
            episodeId: String
        ): NavDirections = ActionTvShowsToEpisodePlayback(tvShowId, seasonId, episodeId)

        /**
         * Favorites, account details and TV catalog take no arguments, so they need no dedicated
         * action class.
         */
        fun actionTvShowsToFavoritesCatalog(): NavDirections =
                ActionOnlyNavDirections(R.id.action_tvShows_to_favoritesCatalog)

        fun actionTvShowsToSettings(optionId: Long = 0L): NavDirections =
                ActionTvShowsToSettings(optionId)

        fun actionTvShowsToAccountDetails(): NavDirections =
                ActionOnlyNavDirections(R.id.action_tvShows_to_accountDetails)

        fun actionTvShowsToTvCatalog(): NavDirections =
                ActionOnlyNavDirections(R.id.action_tvShows_to_tvCatalog)
    }
}
