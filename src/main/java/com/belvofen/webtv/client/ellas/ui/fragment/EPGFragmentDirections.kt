/*
 * Builds the navigation actions that leave the EPG screen. Companion factories wrap their
 * arguments in private NavDirections data classes. Each class reports its action id and packs its
 * fields into a Bundle when the navigator asks for them. Keys written here must match the ones the
 * destination screens read.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import java.io.Serializable

class EPGFragmentDirections private constructor() {
    private data class EpgToTvPlayback(
        val channelId: String?,
        val source: TvChannelPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_tvPlayback
        @SuppressWarnings("CheckResult")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                // The Bundle call is chosen at run time from Source's type: parcelable types use
                // putParcelable and serializable ones use putSerializable. If the type is neither,
                // no source entry is written.
                if (Parcelable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelPlaybackFragment.Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    /**
     * Catch-up takes both ids as non-null strings, unlike the other two actions.
     */
    private data class EpgToCatchup(
        val channelId: String,
        val programId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_catchup
        @SuppressWarnings("CheckResult")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }

    /**
     * Opens multiscreen. A null channelId is still written, so the key is present with a null
     * value.
     */
    private data class EpgToMultiscreen(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_multiscreen
        @SuppressWarnings("CheckResult")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                return result
            }
    }

    /**
     * The factories return the NavDirections interface, so the concrete action classes stay hidden
     * inside this class.
     */
    companion object {
        fun epgToTvPlayback(
            channelId: String?,
            source: TvChannelPlaybackFragment.Source? = null
        ): NavDirections = EpgToTvPlayback(channelId, source)

        fun epgToCatchup(channelId: String, programId: String): NavDirections =
                EpgToCatchup(channelId, programId)

        fun epgToMultiscreen(channelId: String? = null): NavDirections =
                EpgToMultiscreen(channelId)
    }
}
