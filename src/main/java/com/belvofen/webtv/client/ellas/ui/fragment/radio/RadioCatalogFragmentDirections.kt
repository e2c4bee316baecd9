/*
 * Builds the navigation action from the radio catalog to station playback. It packs a channel id
 * and an optional source into the argument bundle that the playback screen reads back.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment.Source
import java.io.Serializable

class RadioCatalogFragmentDirections private constructor() {
  private data class ActionRadioToRadioStationPlayback(
    val channelId: String?,
    val source: Source? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_radio_to_radioStationPlayback

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      // Source is stored as a Parcelable if its class implements that, otherwise as a
      // Serializable. If it is neither, no source key is written at all.
      if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
        result.putParcelable("source", this.source as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
        result.putSerializable("source", this.source as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionRadioToRadioStationPlayback(channelId: String?, source: Source? = null): NavDirections
        = ActionRadioToRadioStationPlayback(channelId, source)
  }
}
