/*
 * Builds the navigation action that carries a TvChannelProgramRecording from the recordings screen
 * to its details screen. The recording goes into the argument bundle under the key "recording".
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

class NpvrFragmentDirections private constructor() {

    companion object {

        fun actionRecordingsToRecordingDetails(recording: TvChannelProgramRecording): NavDirections {
            return ActionRecordingsToRecordingDetails(recording)
        }
    }

    private data class ActionRecordingsToRecordingDetails(val recording: TvChannelProgramRecording) : NavDirections {

        /**
         * The check is on the declared class, so the cast in the branch taken cannot fail.
         * Parcelable is tested first, so a type that is both is parceled. A type that is neither
         * throws only when the arguments are read.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) -> {
                        putParcelable("recording", recording as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) -> {
                        putSerializable("recording", recording as Serializable)
                    }
                    else -> throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun getActionId(): Int = R.id.action_recordings_to_recordingDetails
    }
}
