/*
 * Moves one required recording into and out of an Android Bundle so the recording-details screen
 * can receive it as its navigation argument. toBundle stores it under the key "recording", and
 * fromBundle reads that same key back. Both sides must keep that key and the same
 * Parcelable-or-Serializable check in step, or a round trip will fail. A Bundle without the key,
 * or with null under it, makes fromBundle throw rather than return args.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingDetailsFragmentArgs(val recording: TvChannelProgramRecording) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putSerializable("recording", this.recording as Serializable)
        } else {
            throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingDetailsFragmentArgs {
            // The class loader is set before reading so that a Parcelable of this app's class can
            // be unmarshalled from the Bundle.
            bundle.classLoader = RecordingDetailsFragmentArgs::class.java.classLoader
            val __recording: TvChannelProgramRecording?
            if (bundle.containsKey("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) || Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    // A value of some other type under this key fails here with a
                    // ClassCastException, not with a null.
                    __recording = bundle.get("recording") as TvChannelProgramRecording?
                } else {
                    throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present and still hold null, so both missing and null inputs end
                // in IllegalArgumentException.
                if (__recording == null) {
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null but was passed a null value.")
                } else {
                    return RecordingDetailsFragmentArgs(__recording)
                }
            } else {
                throw IllegalArgumentException("Required argument \"recording\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
