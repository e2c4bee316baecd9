/*
 * Carries the live TV playback screen's arguments through a navigation Bundle. channelId must be
 * present as a key but may hold null, and the optional Source defaults to null. toBundle always
 * writes channelId and writes source as Parcelable or Serializable, chosen by checking the Source
 * class at run time. fromBundle reads both back under the same keys.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment.Source
import java.io.Serializable

data class TvPlaybackFragmentArgs(
    val channelId: String?,
    val source: Source? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString records the key even when channelId is null, so fromBundle's presence check
        // still passes for it.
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
        fun fromBundle(bundle: Bundle): TvPlaybackFragmentArgs {
            bundle.classLoader = TvPlaybackFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __source : Source?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) ||
                    Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    __source = bundle.get("source") as Source?
                } else {
                    throw UnsupportedOperationException(Source::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key falls back to null, matching the constructor's default for source.
                __source = null
            }
            return TvPlaybackFragmentArgs(__channelId, __source)
        }
    }
}
