/*
 * Supplies the navigation actions out of the program guide. Each companion function wraps its
 * arguments in a private data class. That class's action id picks the destination, and its
 * getArguments copies the fields into a fresh Bundle under fixed keys. Callers only ever see the
 * NavDirections interface.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import java.io.Serializable

class ProgramGuideDialogFragmentDirections private constructor() {
    private data class EpgToChannelPlayback(
        val channelId: String?,
        val source: TvPlaybackFragment.Source? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_channel_playback

        override fun getArguments(): Bundle = Bundle().apply {
            putString("channelId", channelId)
            // The check is on the Source type, not the value. If Source is neither Parcelable nor
            // Serializable, the source key is left out entirely, while a null source is still
            // written under the key.
            if (Parcelable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                putParcelable("source", source as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TvPlaybackFragment.Source::class.java)) {
                putSerializable("source", source as? Serializable)
            }
        }
    }

    private data class EpgToMultiscreen(
        val channelId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_multiscreen

        override fun getArguments(): Bundle = Bundle().apply {
            putString("channelId", channelId)
        }
    }

    /**
     * Unlike the other actions, both ids are non-null here, so the catch-up destination always
     * receives both keys.
     */
    private data class EpgToCatchup(
        val channelId: String,
        val programId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.epg_to_catchup

        override fun getArguments(): Bundle = Bundle().apply {
            putString("channelId", channelId)
            putString("programId", programId)
        }
    }

    companion object {
        fun epgToChannelPlayback(
            channelId: String?,
            source: TvPlaybackFragment.Source? = null
        ): NavDirections =
            EpgToChannelPlayback(channelId, source)

        fun epgToMultiscreen(channelId: String? = null): NavDirections =
            EpgToMultiscreen(channelId)

        fun epgToCatchup(channelId: String, programId: String): NavDirections =
            EpgToCatchup(channelId, programId)
    }
}
