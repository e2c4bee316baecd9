/*
 * Defines the five navigation actions leaving the channel playback screen: multiscreen, program
 * playback, the catalog, the EPG and an EPG dialog. Each private data class binds one action id to
 * the Bundle it builds. The companion factories are the only way to create these classes and
 * expose them only as NavDirections. As data classes, two actions with equal arguments compare
 * equal.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import java.io.Serializable

class TvChannelPlaybackFragmentDirections private constructor() {
  private data class TvPlaybackToMultiscreen(
    val channelId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.tvPlayback_to_multiscreen

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
      }
  }

  /**
   * Both ids are non-null here, unlike the other actions, so a caller needs a chosen program
   * before navigating.
   */
  private data class TvPlaybackToProgramPlayback(
    val channelId: String,
    val programId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.tvPlayback_to_programPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        result.putString("programId", this.programId)
        return result
      }
  }

  /**
   * This action uses the same keys and the same Source handling as the catalog's action toward
   * playback, so the catalog receives channelId and source in the form it expects.
   */
  private data class TvPlaybackToCatalogFragment(
    val channelId: String? = null,
    val source: TvChannelPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.tvPlayback_to_catalogFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        return result
      }
  }

  private data class TvPlaybackToEpg(
    val channelId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.tvPlayback_to_Epg

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
      }
  }

  /**
   * programId may be null but channelId may not. Both keys are always written, even when programId
   * is null.
   */
  private data class TvPlaybackToEpgDialog(
    val programId: String? = null,
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.tvPlayback_to_epgDialog

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("programId", this.programId)
        result.putString("channelId", this.channelId)
        return result
      }
  }

  companion object {
    fun tvPlaybackToMultiscreen(channelId: String? = null): NavDirections =
        TvPlaybackToMultiscreen(channelId)

    fun tvPlaybackToProgramPlayback(channelId: String, programId: String): NavDirections =
        TvPlaybackToProgramPlayback(channelId, programId)

    fun tvPlaybackToCatalogFragment(channelId: String? = null,
        source: TvChannelPlaybackFragment.Source? = null): NavDirections =
        TvPlaybackToCatalogFragment(channelId, source)

    fun tvPlaybackToEpg(channelId: String? = null): NavDirections = TvPlaybackToEpg(channelId)

    /**
     * The parameters take programId before channelId, the reverse of tvPlaybackToProgramPlayback,
     * so named arguments guard against swapping the two strings.
     */
    fun tvPlaybackToEpgDialog(programId: String? = null, channelId: String): NavDirections =
        TvPlaybackToEpgDialog(programId, channelId)
  }
}
