/*
 * Carries the one required recording argument of the recording playback screen between a
 * navigation Bundle and a typed object. toBundle writes it under the "recording" key, choosing
 * parcelable or serializable storage by checking at runtime which interface
 * TvChannelProgramRecording implements. fromBundle reads the same key back and throws on a
 * missing, null or unsupported value, so both methods must keep the key name in step.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingPlaybackFragmentArgs(
    val recording: TvChannelProgramRecording
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putParcelable("recording", this.recording as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putSerializable("recording", this.recording as Serializable?)
        } else {
            throw UnsupportedOperationException(
                TvChannelProgramRecording::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingPlaybackFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the recording
            // class.
            bundle.classLoader = RecordingPlaybackFragmentArgs::class.java.classLoader
            val __recording : TvChannelProgramRecording?
            if (bundle.containsKey("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
                    Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)
                ) {
                    // bundle.get returns the value in whichever form toBundle stored it, and the
                    // cast accepts either form.
                    __recording = bundle.get("recording") as TvChannelProgramRecording?
                    if (__recording == null) {
                        throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        TvChannelProgramRecording::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // The argument has no default, so when the key is absent this throws instead of
                // falling back.
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
            return RecordingPlaybackFragmentArgs(__recording)
        }
    }
}
