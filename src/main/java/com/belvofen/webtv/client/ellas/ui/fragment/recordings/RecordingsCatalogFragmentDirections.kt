/*
 * Builds navigation actions from the recordings catalog to two dialogs, each carrying one
 * recording. Callers use the companion factories, which return plain NavDirections. Navigation
 * then reads the action id and the argument Bundle from them. Both actions store the recording
 * under the key "recording", trying Parcelable first and then Serializable, so the receiving
 * dialog's Args class can read it back with fromBundle.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

/**
 * The private constructor means this class is only a holder for the companion factories.
 */
class RecordingsCatalogFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal recordings compare equal.
   */
  private data class RecordingsToRecordingDetailsDialogFragment(
    val recording: TvChannelProgramRecording
  ) : NavDirections {
    override fun getActionId(): Int = R.id.recordings_to_recordingDetailsDialogFragment

    /**
     * The cast only runs after the isAssignableFrom check on the line before it passes, so the
     * warning is suppressed. If the type implements both interfaces, Parcelable wins.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
        result.putParcelable("recording", this.recording as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
        result.putSerializable("recording", this.recording as Serializable)
      } else {
        // This is thrown when getArguments is called during navigation, not when the direction is
        // created.
        throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class RecordingsToScheduledRecordingsDialogFragment(
    val recording: TvChannelProgramRecording
  ) : NavDirections {
    override fun getActionId(): Int = R.id.recordings_to_scheduledRecordingsDialogFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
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

  /**
   * The factories expose the private action classes only as NavDirections, so callers never depend
   * on their concrete types.
   */
  companion object {
    fun recordingsToRecordingDetailsDialogFragment(recording: TvChannelProgramRecording):
        NavDirections = RecordingsToRecordingDetailsDialogFragment(recording)

    fun recordingsToScheduledRecordingsDialogFragment(recording: TvChannelProgramRecording):
        NavDirections = RecordingsToScheduledRecordingsDialogFragment(recording)
  }
}
