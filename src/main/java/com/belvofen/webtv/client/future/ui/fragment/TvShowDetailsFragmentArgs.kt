/*
 * Holds the one required tvShowId navigation argument for the TV show details screen. toBundle
 * writes it to a Bundle and fromBundle reads it back, both under the "tvShowId" key, so a round
 * trip gives an equal data class instance.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvShowDetailsFragmentArgs(val tvShowId: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("tvShowId", this.tvShowId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowDetailsFragmentArgs {
            bundle.classLoader = TvShowDetailsFragmentArgs::class.java.classLoader
            val tmpTvShowId : String?
            if (bundle.containsKey("tvShowId")) {
                tmpTvShowId = bundle.getString("tvShowId")
                if (tmpTvShowId == null) {
                    throw IllegalArgumentException("Argument \"tvShowId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tvShowId\" is missing and does not have an android:defaultValue")
            }
            return TvShowDetailsFragmentArgs(tmpTvShowId)
        }
    }
}
