/*
 * Builds the navigation action from station playback back to the radio channel list. Both
 * channelId and source are optional and default to null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment.Source
import java.io.Serializable

class RadioStationPlaybackFragmentDirections private constructor() {
  private data class ActionPlaybackToRadioChannelsList(
    val channelId: String? = null,
    val source: Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_playback_to_radioChannelsList

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null channelId is still written, so the destination sees the key present with a null
      // value rather than a missing key.
      result.putString("channelId", this.channelId)
      // Uses the same Parcelable-then-Serializable choice as the catalog action.
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
        result.putSerializable("source", this.source as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionPlaybackToRadioChannelsList(channelId: String? = null, source: Source? = null):
        NavDirections = ActionPlaybackToRadioChannelsList(channelId, source)
  }
}
