/*
 * Builds the navigation requests that leave the TV catalog screen for playback, detail, favorites,
 * settings and account destinations. Callers use the companion's factory functions, each returning
 * a NavDirections whose action id picks the graph action and whose arguments bundle carries string
 * or long values under fixed keys. Destinations without arguments get an ActionOnlyNavDirections,
 * while the others get a private data class, so two requests built from equal values compare
 * equal. Nothing is shared between calls: each factory call makes a new object and each
 * getArguments call a new bundle.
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
 * The private constructor leaves the companion's functions as the only entry point, and the action
 * classes are private too, so callers see only NavDirections.
 */
class TvCatalogFragmentDirections private constructor() {
  companion object {

    /**
     * channelId may be null and is put in the bundle as given; source defaults to null when
     * omitted.
     */
    fun actionTvCatalogToTvPlayback(channelId: String?, source: TvPlaybackFragment.Source? = null):
        NavDirections = ActionTvCatalogToTvPlayback(channelId, source)

    fun actionTvCatalogToMovieDetails(movieId: String): NavDirections =
        ActionTvCatalogToMovieDetails(movieId)

    fun actionTvCatalogToTvShowDetails(tvShowId: String): NavDirections =
        ActionTvCatalogToTvShowDetails(tvShowId)

    fun actionTvCatalogToSeasonDetails(tvShowId: String, seasonId: String): NavDirections =
        ActionTvCatalogToSeasonDetails(tvShowId, seasonId)

    fun actionTvCatalogToEpisodePlayback(
        tvShowId: String,
        seasonId: String,
        episodeId: String
    ): NavDirections = ActionTvCatalogToEpisodePlayback(tvShowId, seasonId, episodeId)

    fun actionTvCatalogToFavoritesCatalog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvCatalog_to_favoritesCatalog)

    /**
     * Omitting optionId sends 0, and getArguments always writes the long, so the target gets 0
     * rather than a missing key.
     */
    fun actionTvCatalogToSettings(optionId: Long = 0): NavDirections =
        ActionTvCatalogToSettings(optionId)

    fun actionTvCatalogToAccountDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tvCatalog_to_accountDetails)
  }

  private data class ActionTvCatalogToTvPlayback(
      val channelId: String?,
      val source: TvPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      // The source is stored according to whichever bundle type it supports
      if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
        result.putSerializable("source", this.source as Serializable?)
      }
      return result
    }

    override fun getActionId(): Int = R.id.action_tvCatalog_to_tvPlayback
  }

  private data class ActionTvCatalogToMovieDetails(val movieId: String) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("movieId", this.movieId)
      return result
    }

    override fun getActionId(): Int = R.id.action_tvCatalog_to_movieDetails
  }

  private data class ActionTvCatalogToTvShowDetails(val tvShowId: String) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      return result
    }

    override fun getActionId(): Int = R.id.action_tvCatalog_to_tvShowDetails
  }

  private data class ActionTvCatalogToSeasonDetails(val tvShowId: String, val seasonId: String) :
      NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      result.putString("seasonId", this.seasonId)
      return result
    }

    override fun getActionId(): Int = R.id.action_tvCatalog_to_seasonDetails
  }

  private data class ActionTvCatalogToEpisodePlayback(
      val tvShowId: String,
      val seasonId: String,
      val episodeId: String
  ) : NavDirections {
    /**
     * Each id goes under a key equal to its parameter name, for example episodeId under
     * "episodeId", and all three are always written together.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("tvShowId", this.tvShowId)
      result.putString("seasonId", this.seasonId)
      result.putString("episodeId", this.episodeId)
      return result
    }

    override fun getActionId(): Int = R.id.action_tvCatalog_to_episodePlayback
  }

  private data class ActionTvCatalogToSettings(val optionId: Long = 0) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("optionId", this.optionId)
      return result
    }

    override fun getActionId(): Int = R.id.action_tvCatalog_to_settings
  }
}
