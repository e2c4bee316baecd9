/*
 * Carries the profileId navigation argument for the manage-profile screen. It writes the value to
 * a Bundle under the key profileId and reads it back, and fromBundle throws
 * IllegalArgumentException when the key is absent because there is no default.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageProfileFragmentArgs(val profileId: Long) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("profileId", this.profileId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageProfileFragmentArgs {
            bundle.classLoader = ManageProfileFragmentArgs::class.java.classLoader
            val __profileId : Long
            if (bundle.containsKey("profileId")) {
                __profileId = bundle.getLong("profileId")
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            return ManageProfileFragmentArgs(__profileId)
        }
    }
}
