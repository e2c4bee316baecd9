/*
 * Holds the single required recording argument for the details dialog and converts it to and from
 * a Bundle under the key "recording". toBundle chooses between the Parcelable and Serializable put
 * calls by checking the recording's class at runtime. fromBundle reads the same key and throws
 * when the entry is missing or null, so navArgs always yields a non-null recording.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingDetailsDialogFragmentArgs(
    val recording: TvChannelProgramRecording
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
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
        fun fromBundle(bundle: Bundle): RecordingDetailsDialogFragmentArgs {
            // The class loader is set so that unparceling the recording can find the app's own
            // classes.
            bundle.classLoader = RecordingDetailsDialogFragmentArgs::class.java.classLoader
            val __recording : TvChannelProgramRecording?
            if (bundle.containsKey("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
                        Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    // get() returns the stored value whether it was put as Parcelable or
                    // Serializable, and one cast covers both cases.
                    __recording = bundle.get("recording") as TvChannelProgramRecording?
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                if (__recording == null) {
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
            return RecordingDetailsDialogFragmentArgs(__recording)
        }
    }
}
