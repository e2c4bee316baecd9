/*
 * Holds the three values the OTP screen receives through navigation and converts them to and from
 * a Bundle under the keys "token", "email" and "time". fromBundle needs all three keys and
 * non-null strings, or it throws IllegalArgumentException, so a missing argument fails when the
 * fragment first reads args. toBundle writes the same keys, so a round trip returns an equal
 * instance.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class EmailOTPAuthFragmentArgs(
    val token: String,
    val email: String,
    val time: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        result.putString("email", this.email)
        result.putLong("time", this.time)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailOTPAuthFragmentArgs {
            // The class loader is set so that values in the bundle unmarshal with the app's
            // loader.
            bundle.classLoader = EmailOTPAuthFragmentArgs::class.java.classLoader
            val __token : String?
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __time : Long
            if (bundle.containsKey("time")) {
                // If the key holds something other than a long, getLong returns 0, which setTimer
                // treats as no recorded time.
                __time = bundle.getLong("time")
            } else {
                throw IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue")
            }
            return EmailOTPAuthFragmentArgs(__token, __email, __time)
        }
    }
}
