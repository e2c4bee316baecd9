/*
 * Builds the navigation request from device sign-in to the completed screen, bundling the account
 * under the key that AuthCompletedFragmentArgs.fromBundle reads.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class DeviceAuthFragmentDirections private constructor() {
    /**
     * Kept private so callers reach it only through actionDeviceAuthToAuthCompleted. Being a data
     * class, two requests with equal accounts compare equal.
     */
    private data class ActionDeviceAuthToAuthCompleted(
        val account: Account
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_deviceAuth_to_authCompleted

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Uses the same runtime type check as AuthCompletedFragmentArgs.toBundle, so both
                // paths write the account the same way and throw the same error when Account
                // supports neither interface.
                if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                    result.putParcelable("account", this.account as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    result.putSerializable("account", this.account as Serializable)
                } else {
                    throw UnsupportedOperationException("${Account::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionDeviceAuthToAuthCompleted(account: Account): NavDirections = ActionDeviceAuthToAuthCompleted(account)
    }
}
