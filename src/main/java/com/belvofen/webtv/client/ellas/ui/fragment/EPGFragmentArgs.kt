/*
 * Holds the optional channel id passed to the EPG screen; toBundle writes it and fromBundle reads
 * it back, and both must use the same "channelId" key.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class EPGFragmentArgs(
    val channelId: String? = null
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EPGFragmentArgs {
            bundle.classLoader = EPGFragmentArgs::class.java.classLoader
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            return EPGFragmentArgs(__channelId)
        }
    }
}
