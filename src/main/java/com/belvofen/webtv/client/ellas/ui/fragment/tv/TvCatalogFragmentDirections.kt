/*
 * Builds the navigation action from the channel catalog to channel playback and packs the channel
 * id and the optional source into a Bundle. Callers only get the NavDirections interface from the
 * companion factory. The private data class supplies the action id and the arguments that the
 * navigation controller reads.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import java.io.Serializable

class TvCatalogFragmentDirections private constructor() {
  private data class ActionChannelsToTvPlayback(
    val channelId: String?,
    val source: TvChannelPlaybackFragment.Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_channels_to_tvPlayback

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The check runs on the Source class, not on the value. A Parcelable type is stored with
        // putParcelable, otherwise a Serializable one with putSerializable, and a null source is
        // still written under the key.
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          result.putSerializable("source", this.source as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionChannelsToTvPlayback(channelId: String?,
        source: TvChannelPlaybackFragment.Source? = null): NavDirections =
        ActionChannelsToTvPlayback(channelId, source)
  }
}
