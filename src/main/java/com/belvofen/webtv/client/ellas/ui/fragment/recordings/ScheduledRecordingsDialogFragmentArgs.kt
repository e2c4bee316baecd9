/*
 * Holds the single required recording argument for the scheduled recordings dialog and converts it
 * to and from a Bundle. toBundle writes it under "recording" the same way the catalog directions
 * do. fromBundle reads it back and rejects a missing key or a null value with
 * IllegalArgumentException, so a built instance always holds a non-null recording.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class ScheduledRecordingsDialogFragmentArgs(
    val recording: TvChannelProgramRecording
) : NavArgs {
  /**
   * Parcelable is tried before Serializable, and each cast is reached only after its type check
   * passes.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduledRecordingsDialogFragmentArgs {
      // Setting this class's loader lets the Bundle unmarshal the app's TvChannelProgramRecording
      // class, which the default loader may not find.
      bundle.classLoader = ScheduledRecordingsDialogFragmentArgs::class.java.classLoader
      val __recording : TvChannelProgramRecording?
      if (bundle.containsKey("recording")) {
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
            Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
          // bundle.get returns the stored object whichever way it was put, so one cast covers both
          // storage forms.
          __recording = bundle.get("recording") as TvChannelProgramRecording?
        } else {
          throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null still fails, because the property is non-null.
        if (__recording == null) {
          throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
      }
      return ScheduledRecordingsDialogFragmentArgs(__recording)
    }
  }
}
