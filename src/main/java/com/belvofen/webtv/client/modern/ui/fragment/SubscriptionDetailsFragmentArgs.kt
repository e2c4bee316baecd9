/*
 * Converts the subscriptionId navigation argument between a Bundle and a typed object. toBundle
 * writes it under the key "subscriptionId", and fromBundle reads it back, throwing
 * IllegalArgumentException when it is missing or null.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class SubscriptionDetailsFragmentArgs(
    val subscriptionId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("subscriptionId", this.subscriptionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionDetailsFragmentArgs {
            // The class loader is set before any value is read, so the bundle is read with this
            // class's loader.
            bundle.classLoader = SubscriptionDetailsFragmentArgs::class.java.classLoader
            val subscriptionId: String
            // Checking containsKey separates a missing key from a key stored as null, so each case
            // gets its own error message.
            if (bundle.containsKey("subscriptionId")) {
                subscriptionId = bundle.getString("subscriptionId")
                    ?: throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionDetailsFragmentArgs(subscriptionId)
        }
    }
}
