/*
 * Carries the single required recording argument for the recording playback screen through a
 * navigation Bundle. toBundle stores it under the "recording" key as Parcelable or Serializable,
 * picking the form by checking the recording class at run time. fromBundle reads the same key back
 * and rejects three cases: a missing key, a null value, and a class that implements neither
 * interface. Both methods must use the same key string, or a round trip fails with the
 * missing-argument error.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

data class RecordingPlaybackFragmentArgs(
    val recording: TvChannelProgramRecording
) : NavArgs {
    /**
     * The suppression only hides the cast warning; each cast runs only in the branch whose class
     * check has already proven it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putParcelable("recording", this.recording as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
            result.putSerializable("recording", this.recording as Serializable)
        } else {
            throw UnsupportedOperationException(
                TvChannelProgramRecording::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingPlaybackFragmentArgs {
            // Setting the class loader first lets the bundle resolve the app's recording class
            // when it unmarshals the stored value.
            bundle.classLoader = RecordingPlaybackFragmentArgs::class.java.classLoader
            val __recording : TvChannelProgramRecording?
            if (bundle.containsKey("recording")) {
                if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java) ||
                    Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                    // The cast is nullable so that a stored null reaches the explicit check below
                    // instead of failing on the cast.
                    __recording = bundle.get("recording") as TvChannelProgramRecording?
                } else {
                    throw UnsupportedOperationException(
                        TvChannelProgramRecording::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key, so the
                // constructed args never hold a null recording.
                if (__recording == null) {
                    throw IllegalArgumentException("Argument \"recording\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recording\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return RecordingPlaybackFragmentArgs(__recording)
        }
    }
}
