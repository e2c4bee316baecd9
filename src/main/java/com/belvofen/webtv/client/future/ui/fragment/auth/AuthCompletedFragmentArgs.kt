/*
 * Moves the single required account argument of the sign-up completed screen between a Bundle and
 * a typed object. toBundle and fromBundle both use the key "account", which must match what
 * DeviceAuthFragmentDirections writes. Either direction throws when Account is neither Parcelable
 * nor Serializable.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

data class AuthCompletedFragmentArgs(
    val account: Account
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type check runs at runtime, so Parcelable wins if Account implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException("${Account::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthCompletedFragmentArgs {
            // Setting the class loader lets the bundle rebuild the Account class when it unparcels
            // the value.
            bundle.classLoader = AuthCompletedFragmentArgs::class.java.classLoader
            val __account : Account?
            if (bundle.containsKey("account")) {
                if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
                        Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    __account = bundle.get("account") as Account?
                } else {
                    throw UnsupportedOperationException(Account::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null is rejected because the property is non-null, just as an absent
                // key is rejected below.
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            return AuthCompletedFragmentArgs(__account)
        }
    }
}
