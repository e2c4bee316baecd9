/*
 * Holds the playback screen's arguments and converts them to and from a Bundle. toBundle writes
 * channelId and source under fixed keys, and fromBundle reads the same keys back, so the key names
 * must match in both directions.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment.Source
import java.io.Serializable

data class RadioStationPlaybackFragmentArgs(
  val channelId: String?,
  val source: Source? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
      result.putParcelable("source", this.source as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
      result.putSerializable("source", this.source as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RadioStationPlaybackFragmentArgs {
      // Setting the class loader lets the bundle unmarshal a Parcelable or Serializable Source
      // defined in this app.
      bundle.classLoader = RadioStationPlaybackFragmentArgs::class.java.classLoader
      val __channelId : String?
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getString("channelId")
      } else {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      val __source : Source?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
            Serializable::class.java.isAssignableFrom(Source::class.java)) {
          __source = bundle.get("source") as Source?
        } else {
          throw UnsupportedOperationException(Source::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = null
      }
      return RadioStationPlaybackFragmentArgs(__channelId, __source)
    }
  }
}
