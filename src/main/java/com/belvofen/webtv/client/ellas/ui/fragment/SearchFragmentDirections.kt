/*
 * Builds the navigation requests that leave the search screen. Each private class pairs one
 * navigation action id with a Bundle of arguments for its destination. Because those classes are
 * private, the companion factory functions are the only way to create them, and they return plain
 * NavDirections. Tv and radio playback take a nullable channel id and an optional source, while
 * movie and show details take one non-null id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; callers use only the companion
 * functions.
 */
class SearchFragmentDirections private constructor() {
    /**
     * As data classes, two directions built with equal arguments compare equal and share a hash
     * code.
     */
    private data class ActionSearchToTvPlayback(
        val channelId: String?,
        val source: TvChannelPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_search_to_tvPlayback

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // A null channelId is still written, so the "channelId" key exists with a null
                // value rather than being missing.
                result.putString("channelId", this.channelId)
                // The Source type is checked at runtime, Parcelable first and then Serializable.
                // If it implements neither, no "source" entry is written at all, so the
                // destination finds the key absent rather than null.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    // A null source is still stored under "source" as a null Parcelable.
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    private data class ActionSearchToRadioPlayback(
        val channelId: String?,
        val source: RadioStationPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_search_to_radioPlayback

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The key names must match the argument names the destination reads, or the value
                // is silently not found.
                result.putString("channelId", this.channelId)
                if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    private data class ActionSearchToMovieDetails(
        val movieId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_search_to_movieDetails

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The movie id is non-null by type, so the "movieId" entry always holds a value.
                result.putString("movieId", this.movieId)
                return result
            }
    }

    private data class ActionSearchToTvShowDetails(
        val showId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_search_to_tvShowDetails

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("showId", this.showId)
                return result
            }
    }

    companion object {
        /**
         * Leaving out source is the same as passing null, and the argument bundle rules above
         * decide what reaches the destination.
         */
        fun actionSearchToTvPlayback(
            channelId: String?,
            source: TvChannelPlaybackFragment.Source? = null
        ): NavDirections = ActionSearchToTvPlayback(channelId, source)

        fun actionSearchToRadioPlayback(
            channelId: String?,
            source: RadioStationPlaybackFragment.Source? = null
        ): NavDirections = ActionSearchToRadioPlayback(channelId, source)

        fun actionSearchToMovieDetails(movieId: String): NavDirections =
            ActionSearchToMovieDetails(movieId)

        fun actionSearchToTvShowDetails(showId: String): NavDirections =
            ActionSearchToTvShowDetails(showId)
    }
}
