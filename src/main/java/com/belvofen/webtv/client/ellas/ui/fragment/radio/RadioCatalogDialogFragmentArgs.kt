/*
 * Holds the optional channel id and playback source for the radio catalog dialog and converts them
 * to and from a Bundle. toBundle and fromBundle share the keys "channelId" and "source", so a
 * Bundle from one reads back through the other, and a missing key becomes null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class RadioCatalogDialogFragmentArgs (
    val channelId: String? = null,
    val source: RadioStationPlaybackFragment.Source? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when channelId is null, so fromBundle finds it and reads null
        // back.
        result.putString("channelId", this.channelId)
        // The source is stored as Parcelable if its type implements that, else as Serializable; if
        // neither applies, no "source" entry is written.
        if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
            result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
            result.putSerializable("source", this.source as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): RadioCatalogDialogFragmentArgs {
            // Sets the class loader so the Bundle can rebuild app-defined values such as the
            // source.
            bundle.classLoader = RadioCatalogDialogFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            val __source : RadioStationPlaybackFragment.Source?
            if (bundle.containsKey("source")) {
                __source = if (Parcelable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java) || Serializable::class.java.isAssignableFrom(RadioStationPlaybackFragment.Source::class.java)) {
                    bundle.get("source") as RadioStationPlaybackFragment.Source?
                } else {
                    // Reached only when a "source" key exists but its type is neither Parcelable
                    // nor Serializable.
                    throw UnsupportedOperationException(RadioStationPlaybackFragment.Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __source = null
            }
            return RadioCatalogDialogFragmentArgs(__channelId, __source)
        }
    }
}
