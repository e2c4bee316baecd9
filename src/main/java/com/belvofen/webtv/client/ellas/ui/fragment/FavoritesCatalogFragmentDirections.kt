/*
 * Defines the navigation actions that lead from the favorites list to TV playback, radio playback,
 * movie details and TV show details. Each private data class pairs a fixed action ID with a Bundle
 * holding its arguments. The companion factories are the only way to create these actions, and
 * they return them typed as NavDirections, which the navigation library reads through getActionId
 * and getArguments.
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
 * The private constructor means no instance is ever made; callers reach the actions through the
 * companion object.
 */
public class FavoritesCatalogFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with equal channelId and source compare equal.
   */
  private data class ActionMyListToTvPlayback(
    public val channelId: String?,
    public val source: TvChannelPlaybackFragment.Source? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_list_to_tvPlayback

    /**
     * A new Bundle is built on every call, and channelId is written under "channelId" even when it
     * is null.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The Source type is checked at runtime: a Parcelable goes in with putParcelable,
        // otherwise a Serializable goes in with putSerializable, and if it is neither, no "source"
        // key is written. A null source is still stored under the key by either branch.
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        return result
      }
  }

  private data class ActionMyListToRadioPlayback(
    public val channelId: String?,
    public val source: RadioStationPlaybackFragment.Source? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_list_to_radioPlayback

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // This follows the same Parcelable-then-Serializable order as the TV action, here keyed on
        // the radio Source type.
        if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        return result
      }
  }

  private data class ActionMyListToMovieDetails(
    public val movieId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_list_to_movieDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // movieId is non-null, and its key has to match the argument name that the destination
        // reads.
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionMyListToTvShowDetails(
    public val showId: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_my_list_to_tvShowDetails

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("showId", this.showId)
        return result
      }
  }

  public companion object {
    /**
     * source defaults to null, so a caller may pass only the channel ID.
     */
    public fun actionMyListToTvPlayback(channelId: String?, source: TvChannelPlaybackFragment.Source? = null):
        NavDirections = ActionMyListToTvPlayback(channelId, source)

    public fun actionMyListToRadioPlayback(channelId: String?,
        source: RadioStationPlaybackFragment.Source? = null): NavDirections =
        ActionMyListToRadioPlayback(channelId, source)

    public fun actionMyListToMovieDetails(movieId: String): NavDirections =
        ActionMyListToMovieDetails(movieId)

    public fun actionMyListToTvShowDetails(showId: String): NavDirections =
        ActionMyListToTvShowDetails(showId)
  }
}
