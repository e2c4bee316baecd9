/*
 * Builds the navigation requests the home screen passes to the navigation controller. Each public
 * companion factory wraps its arguments in a private data class, which reports a fixed action id
 * and packs those arguments into a new Bundle under string keys. Callers only get the
 * NavDirections interface. The outer constructor is private, so the class serves only as a holder
 * for these factories. Because the requests are data classes, two built from equal arguments
 * compare equal.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  private data class ActionHomeToChannelPlayback(
    val channelId: String?,
    val source: TvChannelPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_ChannelPlayback

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null channelId is still written, so the "channelId" key exists in the Bundle and holds
      // null.
      result.putString("channelId", this.channelId)
      // The Source type is tested at run time, Parcelable first and then Serializable. If it is
      // neither, no "source" entry is written at all. If it is one of them, a null source is
      // stored as a null value under the key.
      if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
        result.putSerializable("source", this.source as Serializable?)
      }
      return result
    }
  }

  private data class ActionHomeToTvShowDetails(
    val showId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tvShowDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("showId", this.showId)
      return result
    }
  }

  private data class ActionHomeToMovieDetails(
    val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_movieDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("movieId", this.movieId)
      return result
    }
  }

  private data class ActionHomeToTvShowEpisodePlayback(
    val showId: String,
    val seasonId: String,
    val episodeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_tv_show_episode_playback

    override fun getArguments(): Bundle {
      // These keys must match the argument names that the receiving destination reads back.
      val result = Bundle()
      result.putString("showId", this.showId)
      result.putString("seasonId", this.seasonId)
      result.putString("episodeId", this.episodeId)
      return result
    }
  }

  companion object {
    /**
     * Calling this with only a channel id leaves source as null, so playback is opened without a
     * source.
     */
    public fun actionHomeToChannelPlayback(channelId: String?, source: TvChannelPlaybackFragment.Source? = null):
        NavDirections = ActionHomeToChannelPlayback(channelId, source)

    public fun actionHomeToTvShowDetails(showId: String): NavDirections =
        ActionHomeToTvShowDetails(showId)

    public fun actionHomeToMovieDetails(movieId: String): NavDirections =
        ActionHomeToMovieDetails(movieId)

    public fun actionHomeToTvShowEpisodePlayback(
      showId: String,
      seasonId: String,
      episodeId: String
    ): NavDirections = ActionHomeToTvShowEpisodePlayback(showId, seasonId, episodeId)
  }
}
