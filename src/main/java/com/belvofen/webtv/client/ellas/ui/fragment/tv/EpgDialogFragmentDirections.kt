/*
 * Builds the NavDirections for the two actions that leave the EPG dialog. Each private data class
 * pairs a fixed action ID from R.id with a Bundle of its arguments. The companion factories are
 * the only way to create them, and they return only the NavDirections interface.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment.Source
import java.io.Serializable

class EpgDialogFragmentDirections private constructor() {
    private data class ActionEpgDialogToProgramPlayback(
        val channelId: String,

        val programId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_epgDialog_to_programPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Both IDs are non-null here, so this bundle always holds two strings.
                result.putString("channelId", this.channelId)
                result.putString("programId", this.programId)
                return result
            }
    }

    private data class ActionEpgDialogToTvPlayback(
        val channelId: String?,

        val source: Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_epgDialog_to_tvPlayback

        override fun getArguments(): Bundle {
                val result = Bundle()
                // channelId may be null, and it is stored as a null string.
                result.putString("channelId", this.channelId)
                // Source is written as a Parcelable if it implements Parcelable, or else as a
                // Serializable. If it implements neither, the "source" key is left out entirely. A
                // null source is still put under the key.
                if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
                    result.putParcelable("source", this.source as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    result.putSerializable("source", this.source as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionEpgDialogToProgramPlayback(channelId: String, programId: String): NavDirections =
                ActionEpgDialogToProgramPlayback(channelId, programId)

        fun actionEpgDialogToTvPlayback(channelId: String?, source: Source? = null): NavDirections
                = ActionEpgDialogToTvPlayback(channelId, source)
    }
}
