/*
 * Carries the channel and program ids for the TV program playback screen through a navigation
 * Bundle. toBundle writes both strings under the keys "channelId" and "programId", and fromBundle
 * reads them back, so the keys in the two methods must stay identical.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvProgramPlaybackFragmentArgs(

    val channelId: String,

    val programId: String

) : NavArgs {

    fun toBundle(): Bundle {

        val result = Bundle()

        result.putString("channelId", this.channelId)

        result.putString("programId", this.programId)

        return result

    }

    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): TvProgramPlaybackFragmentArgs {

            // Points the bundle at this class's class loader before any value is read, so
            // unparcelling uses the app's loader.
            bundle.classLoader = TvProgramPlaybackFragmentArgs::class.java.classLoader

            val __channelId: String

            // A key that is absent and a key present with a null value both throw
            // IllegalArgumentException, with different messages; the same rule applies to
            // "programId".
            if (bundle.containsKey("channelId")) {

                __channelId = bundle.getString("channelId") ?: throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")

            } else {

                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")

            }

            val __programId: String

            if (bundle.containsKey("programId")) {

                __programId = bundle.getString("programId") ?: throw IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.")

            } else {

                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")

            }

            // Arguments go in constructor order: channel, then program.
            return TvProgramPlaybackFragmentArgs(__channelId, __programId)

        }

    }

}
