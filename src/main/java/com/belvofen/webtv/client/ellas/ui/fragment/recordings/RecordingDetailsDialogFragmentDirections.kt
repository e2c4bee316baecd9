/*
 * Builds the navigation action that goes from the details dialog to recording playback. The
 * companion factory wraps the recording in a private NavDirections, whose action id selects the
 * graph action and whose arguments bundle stores the recording under "recording". This class is
 * never instantiated because its constructor is private.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

class RecordingDetailsDialogFragmentDirections private constructor() {
    /**
     * Being private, this class is seen by callers only as NavDirections, and being a data class,
     * two actions with equal recordings compare equal.
     */
    private data class ActionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(
        val recording: TvChannelProgramRecording
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_recordingDetailsDialogFragment_to_recordingPlaybackFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The same Parcelable-before-Serializable order as
                // RecordingDetailsDialogFragmentArgs.toBundle is used here.
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    result.putParcelable("recording", this.recording as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    result.putSerializable("recording", this.recording as Serializable)
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * This is the only way to build the action, and it is what play() passes to navigate().
         */
        fun actionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(recording: TvChannelProgramRecording):
                NavDirections =
            ActionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(recording)
    }
}
