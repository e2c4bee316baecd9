/*
 * Supplies Navigation component directions from the my-list screen to TV show details, movie
 * details and TV playback. Callers go through the companion factory methods, which hide private
 * data classes behind the NavDirections interface. Each class pairs one generated action id with a
 * Bundle of its arguments, built anew on every getArguments call. Navigation reads both values
 * when the direction is passed to a NavController.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class FavoritesCatalogFragmentDirections private constructor() {
  private data class ActionMyListToTvShowDetails(val tvShowId: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_my_list_to_tvShowDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Bundle key has to match the argument name the receiving screen looks up, or the id
        // arrives missing.
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  private data class ActionMyListToMovieDetails(val movieId: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_my_list_to_movieDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionMyListToTvPlayback(
    val channelId: String?,
    val source: TvPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_my_list_to_tvPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null channelId is still stored under the key, as a null string.
        result.putString("channelId", this.channelId)
        // The Bundle type for source is picked at runtime: Parcelable takes priority, then
        // Serializable, and if neither applies no "source" key is written. A null source casts
        // fine, so null is stored.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionMyListToTvShowDetails(tvShowId: String): NavDirections =
        ActionMyListToTvShowDetails(tvShowId)

    fun actionMyListToMovieDetails(movieId: String): NavDirections =
        ActionMyListToMovieDetails(movieId)

    /**
     * Both arguments are nullable and source defaults to null, so a call with only a channel id
     * still builds a valid direction.
     */
    fun actionMyListToTvPlayback(channelId: String?, source: TvPlaybackFragment.Source? = null):
        NavDirections = ActionMyListToTvPlayback(channelId, source)
  }
}
