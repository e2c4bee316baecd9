/*
 * Builds the navigation request that carries an Account from the password screen to the
 * completed-auth destination. The constructor is private, so the companion factory is the only
 * entry point. The account is packed into a Bundle under the key "account" only when getArguments
 * is called, not when the action is built.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class PasswordAuthFragmentDirections private constructor() {
    companion object {
        fun actionPasswordAuthToAuthCompleted(account: Account): NavDirections =
            ActionPasswordAuthToAuthCompleted(account)
    }

    private data class ActionPasswordAuthToAuthCompleted(val account: Account) : NavDirections {
        override fun getActionId() = R.id.action_passwordAuth_to_authCompleted
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a type that is both Parcelable and Serializable is
            // stored as Parcelable; the test looks at the declared Account class, not at the
            // runtime object.
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("account", account as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("account", account as Serializable)
            } else {
                // Thrown when arguments are requested, not when the action is created.
                throw UnsupportedOperationException(Account::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
