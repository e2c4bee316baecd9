/*
 * Builds the navigation action from the recording-details screen to recording playback, carrying
 * the chosen recording. Callers get a NavDirections from the companion factory, and the navigation
 * framework then reads its action id and its argument Bundle. Arguments are packed under the key
 * "recording" with the same type check as RecordingDetailsFragmentArgs.toBundle.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated and only exposes its companion
 * factory.
 */
class RecordingDetailsFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections; as a data class, two actions are equal when
     * their recordings are equal.
     */
    private data class ActionRecordingDetailsToTvProgramRecordingPlayback(val recording: TvChannelProgramRecording) : NavDirections {
        override fun getActionId(): Int = R.id.action_recordingDetails_to_tvProgramRecordingPlayback

        /**
         * A fresh Bundle is built on every call, so callers can change it without affecting the
         * action.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    result.putParcelable("recording", this.recording as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    result.putSerializable("recording", this.recording as Serializable)
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        fun actionRecordingDetailsToTvProgramRecordingPlayback(recording: TvChannelProgramRecording): NavDirections = ActionRecordingDetailsToTvProgramRecordingPlayback(recording)
    }
}
