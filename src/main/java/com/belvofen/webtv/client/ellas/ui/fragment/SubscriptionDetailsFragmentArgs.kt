/*
 * Carries the subscription id argument into the details fragment and converts it to and from a
 * Bundle under the key "subscriptionId". fromBundle guarantees a non-null id. It throws
 * IllegalArgumentException when the key is absent or holds null, so callers must always put a
 * string there.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionDetailsFragmentArgs(
    val subscriptionId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("subscriptionId", this.subscriptionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionDetailsFragmentArgs {
            bundle.setClassLoader(SubscriptionDetailsFragmentArgs::class.java.classLoader)
            val __subscriptionId : String?
            if (bundle.containsKey("subscriptionId")) {
                __subscriptionId = bundle.getString("subscriptionId")
                // A present key with a null value is rejected just like a missing one.
                if (__subscriptionId == null) {
                    throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionDetailsFragmentArgs(__subscriptionId)
        }
    }
}
