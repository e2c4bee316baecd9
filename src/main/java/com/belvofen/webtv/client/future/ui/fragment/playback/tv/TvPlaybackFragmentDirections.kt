/*
 * Builds NavDirections for the three navigation actions leaving the TV playback screen: to program
 * playback, to the EPG and to multiscreen. Callers reach them only through the companion factory
 * functions, because the direction classes are private. Each direction pairs an action id from R
 * with a Bundle of its arguments, built fresh on every getArguments call. Bundle keys must match
 * the argument names the destination screen reads.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class TvPlaybackFragmentDirections private constructor() {
    /**
     * As a data class, two directions built with equal ids compare equal.
     */
    private data class TvPlaybackToProgramPlayback(
        val channelId: String,
        val programId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_programPlayback
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
        
    }
    private data class TvPlaybackToEpg(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_epg
        override fun getArguments(): Bundle {
                val result = Bundle()
                // A null channelId is still written as a key holding null.
                result.putString("channelId", this.channelId)
                return result
            }
        
    }
    private data class TvPlaybackToMultiscreen(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.tvPlayback_to_multiscreen
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                return result
            }
        
    }

    /**
     * Each factory returns the NavDirections interface, so the private classes never leave this
     * file.
     */
    companion object {
        fun tvPlaybackToProgramPlayback(channelId: String, programId: String): NavDirections =
            TvPlaybackToProgramPlayback(channelId,
                programId)

        fun tvPlaybackToEpg(channelId: String? = null): NavDirections = TvPlaybackToEpg(channelId)
        fun tvPlaybackToMultiscreen(channelId: String? = null): NavDirections =
            TvPlaybackToMultiscreen(channelId)
    }
}
