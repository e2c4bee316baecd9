/*
 * Builds the navigation actions that lead away from the movies catalog screen, each pairing a
 * generated action id with the arguments its destination reads. Callers can only use the companion
 * factories, because the outer constructor and every argument-carrying class are private. Each
 * factory returns a NavDirections whose getArguments packs the fields into a new Bundle under
 * fixed string keys. A destination has to read these arguments with the same key strings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class MoviesCatalogFragmentDirections private constructor() {
  /**
   * Both fields are nullable, so either can reach the Bundle as a null value.
   */
  private data class ActionMoviesToTvPlayback(
    public val channelId: String?,
    public val source: TvPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_tvPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null channelId is still written, so the "channelId" key is always present in the
        // Bundle.
        result.putString("channelId", this.channelId)
        // The storage method is chosen at runtime from the type of Source. If it implements
        // Parcelable, putParcelable is used; otherwise, if it is Serializable, putSerializable is
        // used. If it is neither, no "source" key is written at all.
        if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        return result
      }
  }

  private data class ActionMoviesToMovieDetails(
    public val movieId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_movieDetails

    /**
     * Being data classes, two actions with equal fields compare equal and share a hash.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("movieId", this.movieId)
        return result
      }
  }

  private data class ActionMoviesToTvShowDetails(
    public val tvShowId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_tvShowDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
      }
  }

  /**
   * Both ids are plain Strings, so a call that swaps tvShowId and seasonId still compiles but
   * sends each value under the other key.
   */
  private data class ActionMoviesToSeasonDetails(
    public val tvShowId: String,
    public val seasonId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_seasonDetails

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        return result
      }
  }

  /**
   * The three String parameters take positional order tvShowId, seasonId, episodeId, and the
   * compiler cannot catch a mix-up between them.
   */
  private data class ActionMoviesToEpisodePlayback(
    public val tvShowId: String,
    public val seasonId: String,
    public val episodeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_episodePlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        result.putString("seasonId", this.seasonId)
        result.putString("episodeId", this.episodeId)
        return result
      }
  }

  private data class ActionMoviesToSettings(
    public val optionId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movies_to_settings

    override fun getArguments(): Bundle {
        val result = Bundle()
        // optionId is always written, so the destination receives 0 when the caller relies on the
        // default.
        result.putLong("optionId", this.optionId)
        return result
      }
  }

  public companion object {
    public fun actionMoviesToTvPlayback(channelId: String?, source: TvPlaybackFragment.Source? =
        null): NavDirections =
        ActionMoviesToTvPlayback(channelId, source)

    public fun actionMoviesToMovieDetails(movieId: String): NavDirections =
        ActionMoviesToMovieDetails(movieId)

    public fun actionMoviesToTvShowDetails(tvShowId: String): NavDirections =
        ActionMoviesToTvShowDetails(tvShowId)

    public fun actionMoviesToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionMoviesToSeasonDetails(tvShowId, seasonId)

    public fun actionMoviesToEpisodePlayback(
      tvShowId: String,
      seasonId: String,
      episodeId: String
    ): NavDirections = ActionMoviesToEpisodePlayback(tvShowId, seasonId, episodeId)

    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument Bundle.
     */
    public fun actionMoviesToFavoritesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_favoritesCatalog)

    public fun actionMoviesToSettings(optionId: Long = 0L): NavDirections =
        ActionMoviesToSettings(optionId)

    public fun actionMoviesToAccountDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_accountDetails)

    public fun actionMoviesToTvCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_movies_to_tvCatalog)
  }
}
