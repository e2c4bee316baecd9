/*
 * Carries one optional channel id between a Bundle and a typed value.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProgramGuideDialogFragmentArgs(
    val channelId: String? = null
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("channelId", channelId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramGuideDialogFragmentArgs {
            bundle.classLoader = ProgramGuideDialogFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value both give null, so toBundle
            // followed by fromBundle returns an equal object.
            val channelId = if (bundle.containsKey("channelId")) {
                bundle.getString("channelId")
            } else {
                null
            }
            return ProgramGuideDialogFragmentArgs(channelId)
        }
    }
}
