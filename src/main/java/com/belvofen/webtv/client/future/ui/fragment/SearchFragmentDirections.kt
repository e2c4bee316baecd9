/*
 * Builds navigation requests from the search screen. Each public factory in the companion wraps
 * its arguments in a private data class. That class's getActionId names the graph action, and its
 * getArguments packs the values into a fresh Bundle under fixed keys, which the receiving screen
 * must read by the same names.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment.Source
import java.io.Serializable

/**
 * The private constructor keeps this class from being instantiated, so callers only use the
 * companion factories.
 */
class SearchFragmentDirections private constructor() {
  private data class ActionSearchToTvPlayback(
      val channelId: String?,
      val source: Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_tvPlayback
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      // The type check runs on every call and prefers Parcelable over Serializable. If Source is
      // neither, no source key is written at all, while a null source is still stored under the
      // key.
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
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
      result.putString("movieId", this.movieId)
      return result
    }
  }

  private data class ActionSearchToTvShowDetails(
      val tvShowId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_search_to_tvShowDetails
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      return result
    }
  }

  companion object {
    fun actionSearchToTvPlayback(channelId: String?, source: Source? = null): NavDirections =
        ActionSearchToTvPlayback(channelId, source)

    fun actionSearchToMovieDetails(movieId: String): NavDirections =
        ActionSearchToMovieDetails(movieId)

    fun actionSearchToTvShowDetails(tvShowId: String): NavDirections =
        ActionSearchToTvShowDetails(tvShowId)
  }
}
