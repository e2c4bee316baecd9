/*
 * Carries the optional channelId navigation argument to and from a Bundle under the key
 * "channelId". A missing key and a stored null both come back as a null channelId.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class MultiScreenFragmentArgs(
    val channelId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null channelId is still written, so the key exists and fromBundle reads it back as
        // null.
        result.putString("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiScreenFragmentArgs {
            bundle.setClassLoader(MultiScreenFragmentArgs::class.java.classLoader)
            val __channelId: String? = if (bundle.containsKey("channelId")) {
                bundle.getString("channelId")
            } else {
                null
            }
            return MultiScreenFragmentArgs(__channelId)
        }
    }
}
