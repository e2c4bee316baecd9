/*
 * Creates the navigation requests that leave the home screen, each pairing an action resource id
 * with a Bundle of its arguments. Each argument-carrying action has a private data class whose
 * getArguments writes its fields under string keys, and the receiving destination must read them
 * under the same names. Actions with no arguments use ActionOnlyNavDirections instead. The
 * companion factory methods are the only entry points, since the outer constructor and all nested
 * classes are private.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, and callers go only through the
 * companion object.
 */
public class HomeFragmentDirections private constructor() {
  private data class ActionHomeToTvShowDetails(
    public val tvShowId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tvShowDetails

    /**
     * A new Bundle is built on each call, so changing one returned Bundle does not affect later
     * calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      return result
    }
  }

  private data class ActionHomeToMovieDetails(
    public val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_movieDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("movieId", this.movieId)
      return result
    }
  }

  private data class ActionHomeToSettings(
    public val optionId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_settings

    /**
     * Because optionId defaults to 0L, calling actionHomeToSettings() with no argument still puts
     * 0 under "optionId".
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("optionId", this.optionId)
      return result
    }
  }

  private data class ActionHomeToSeasonDetails(
    public val tvShowId: String,
    public val seasonId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_seasonDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      result.putString("seasonId", this.seasonId)
      return result
    }
  }

  private data class ActionHomeToTvShowEpisodePlayback(
    public val tvShowId: String,
    public val seasonId: String,
    public val episodeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tv_show_episode_playback

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      result.putString("seasonId", this.seasonId)
      result.putString("episodeId", this.episodeId)
      return result
    }
  }

  /**
   * channelId may be null, and putString then stores null under "channelId" rather than leaving
   * the key out.
   */
  private data class ActionHomeToTvPlayback(
    public val channelId: String?,
    public val source: TvPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tv_playback

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      // Which Bundle method to use is chosen at runtime from the Source type. Parcelable is
      // checked first, then Serializable. If Source is neither, "source" is not written at all. A
      // null source casts to a null Parcelable or Serializable and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
        result.putSerializable("source", this.source as Serializable?)
      }
      return result
    }
  }

  public companion object {
    public fun actionHomeToTvShowDetails(tvShowId: String): NavDirections =
        ActionHomeToTvShowDetails(tvShowId)

    public fun actionHomeToMovieDetails(movieId: String): NavDirections =
        ActionHomeToMovieDetails(movieId)

    /**
     * With no arguments, the destination receives an empty argument Bundle.
     */
    public fun actionHomeToMyList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_myList)

    public fun actionHomeToSettings(optionId: Long = 0L): NavDirections =
        ActionHomeToSettings(optionId)

    public fun actionHomeToAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_account)

    public fun actionHomeToChannels(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_channels)

    public fun actionHomeToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionHomeToSeasonDetails(tvShowId, seasonId)

    public fun actionHomeToTvShowEpisodePlayback(
      tvShowId: String,
      seasonId: String,
      episodeId: String
    ): NavDirections = ActionHomeToTvShowEpisodePlayback(tvShowId, seasonId, episodeId)

    /**
     * source defaults to null, so a caller that passes only a channel id still gets a "source"
     * entry holding null.
     */
    public fun actionHomeToTvPlayback(channelId: String?, source: TvPlaybackFragment.Source? =
        null): NavDirections = ActionHomeToTvPlayback(channelId, source)
  }
}
