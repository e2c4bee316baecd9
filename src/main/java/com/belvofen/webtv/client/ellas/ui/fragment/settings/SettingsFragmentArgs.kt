/*
 * Holds the navigation argument optionId for the settings screen and converts it to and from a
 * Bundle under the key "optionId".
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
    val optionId: Long = 0L,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("optionId", this.optionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
            return SettingsFragmentArgs(
                optionId = if (bundle.containsKey("optionId")) {
                    bundle.getLong("optionId")
                } else {
                    0L
                }
            )
        }
    }
}
