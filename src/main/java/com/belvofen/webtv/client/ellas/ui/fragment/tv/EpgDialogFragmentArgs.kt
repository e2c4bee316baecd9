/*
 * Carries the EPG dialog's navigation arguments. toBundle writes both IDs under the keys
 * "programId" and "channelId", and fromBundle reads them back under the same keys, so the two
 * methods must stay in step.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.navigation.NavArgs

data class EpgDialogFragmentArgs(

    val programId: String? = null,
    val channelId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("programId", this.programId)
        result.putString("channelId", this.channelId)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EpgDialogFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(EpgDialogFragmentArgs::class.java.classLoader)
            val __programId : String?
            if (bundle.containsKey("programId")) {
                __programId = bundle.getString("programId")
            } else {
                __programId = null
            }
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return EpgDialogFragmentArgs(__programId, __channelId)
        }
    }
}
