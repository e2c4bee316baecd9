/*
 * Builds the navigation actions that leave the program playback screen, one to an EPG dialog and
 * one to channel playback. The private constructor makes the companion factories the only way to
 * create them. Each returned NavDirections pairs a fixed action id with a Bundle of its arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import java.io.Serializable

class TvProgramPlaybackFragmentDirections private constructor() {
  private data class ActionProgramPlaybackToEpgDialog(
    val programId: String? = null,
    val channelId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_programPlayback_to_epgDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null programId, the default, is still written, so the key is present but holds a null
      // value.
      result.putString("programId", this.programId)
      result.putString("channelId", this.channelId)
      return result
    }
  }

  private data class ActionProgramPlaybackToTvPlayback(
    val channelId: String?,
    val source: TvChannelPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_programPlayback_to_tvPlayback

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      // Checks at runtime whether the Source type implements Parcelable or Serializable to choose
      // how source is stored; if it implements neither, the "source" key is left out of the
      // Bundle.
      if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
        result.putSerializable("source", this.source as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionProgramPlaybackToEpgDialog(programId: String? = null, channelId: String):
        NavDirections = ActionProgramPlaybackToEpgDialog(programId, channelId)

    fun actionProgramPlaybackToTvPlayback(channelId: String?, source: TvChannelPlaybackFragment.Source? = null): NavDirections = ActionProgramPlaybackToTvPlayback(channelId, source)
  }
}
