/*
 * Builds navigation actions that leave the EPG screen. Callers get them only through the companion
 * factories, and each result carries an action id plus a Bundle of string arguments for a
 * NavController to open catch-up or multiscreen.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class EPGFragmentDirections private constructor() {
    private data class EpgToCatchup(val channelId: String, val programId: String) :
        NavDirections {
        override fun getActionId(): Int = R.id.epg_to_catchup
        /**
         * Builds a fresh Bundle on every call, so both ids travel as strings under fixed keys.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("channelId", this.channelId)
            result.putString("programId", this.programId)
            return result
        }
    }

    /**
     * With the default null, putString still stores a null "channelId" entry rather than omitting
     * the key.
     */
    private data class EpgToMultiscreen(val channelId: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_multiscreen
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("channelId", this.channelId)
            return result
        }
    }

    companion object {
        fun epgToCatchup(channelId: String, programId: String): NavDirections =
            EpgToCatchup(channelId, programId)

        fun epgToMultiscreen(channelId: String? = null): NavDirections =
            EpgToMultiscreen(channelId)
    }
}
