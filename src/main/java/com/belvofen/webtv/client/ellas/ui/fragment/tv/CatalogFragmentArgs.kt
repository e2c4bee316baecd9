/*
 * Carries an optional channel id and an optional playback source as navigation arguments, and
 * converts them to and from a Bundle under the keys "channelId" and "source". toBundle picks the
 * Bundle put method from the interfaces that the Source class implements. fromBundle reads back
 * only the keys that are present and leaves the others null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CatalogFragmentArgs(
        val channelId: String? = null,
        val source: TvChannelPlaybackFragment.Source? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        // The check is on the class, not on the value, so a null source is still stored under
        // "source". If Source implements neither interface, nothing is written for that key.
        if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
            result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
            result.putSerializable("source", this.source as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogFragmentArgs {
            // The class loader is set so that a parcelled or serialized Source can be resolved
            // when it is read back.
            bundle.classLoader = CatalogFragmentArgs::class.java.classLoader
            return CatalogFragmentArgs(
                    if (bundle.containsKey("channelId")) {
                        bundle.getString("channelId")
                    } else {
                        null
                    },
                    if (bundle.containsKey("source")) {
                        // This throws only when the key exists but Source has no supported bundle
                        // representation.
                        if (!Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java) && !Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                            throw UnsupportedOperationException(TvChannelPlaybackFragment.Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        bundle.get("source") as TvChannelPlaybackFragment.Source?
                    } else {
                        null
                    }
            )
        }
    }
}
