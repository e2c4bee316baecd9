/*
 * Holds the arguments of the channel playback screen and converts them to and from a Bundle. It
 * uses the same "channelId" and "source" keys that the Directions classes write. toBundle mirrors
 * their getArguments and fromBundle reads the entries back, so the key names and the Source type
 * check must stay in step across all of them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class TvChannelPlaybackFragmentArgs(
  val channelId: String?,
  val source: TvChannelPlaybackFragment.Source? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("channelId", this.channelId)
    if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
      result.putParcelable("source", this.source as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
      result.putSerializable("source", this.source as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvChannelPlaybackFragmentArgs {
      // Setting this class loader lets the bundle unmarshal the app's own Source class when
      // "source" is read.
      bundle.setClassLoader(TvChannelPlaybackFragmentArgs::class.java.getClassLoader())
      val __channelId : String?
      if (bundle.containsKey("channelId")) {
        __channelId = bundle.getString("channelId")
      } else {
        throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
      }
      val __source : TvChannelPlaybackFragment.Source?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java) ||
            Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
          // The same type test as toBundle guards this cast, so the branch below throws only when
          // Source can be stored in neither form.
          __source = bundle.get("source") as TvChannelPlaybackFragment.Source?
        } else {
          throw UnsupportedOperationException(TvChannelPlaybackFragment.Source::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = null
      }
      return TvChannelPlaybackFragmentArgs(__channelId, __source)
    }
  }
}
