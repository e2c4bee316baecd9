/*
 * Converts the single required showId navigation argument between a String-keyed Bundle and a
 * typed value. toBundle writes it under the key "showId", and fromBundle reads that same key back,
 * failing for a missing key or a null value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import androidx.navigation.NavArgs

data class TvShowDetailsFragmentArgs(
    val showId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("showId", this.showId)
        return __result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TvShowDetailsFragmentArgs {
            // The bundle's class loader is set to this class's loader before anything is read from
            // it.
            bundle.classLoader = TvShowDetailsFragmentArgs::class.java.classLoader
            val __showId : String?
            if (bundle.containsKey("showId")) {
                __showId = bundle.getString("showId")
                // A key that is present but holds null fails with its own message, apart from a
                // missing key.
                if (__showId == null) {
                    throw IllegalArgumentException(
                        "Argument \"showId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
            }
            return TvShowDetailsFragmentArgs(__showId)
        }
    }
}
