/*
 * Builds the navigation request from email registration to the completed-auth destination,
 * carrying the new Account. The private constructor leaves the companion factory as the only entry
 * point. Arguments are built only when getArguments is called.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class RegisterEmailFragmentDirections private constructor() {
    companion object {
        fun actionRegisterEmailToAuthCompleted(account: Account): NavDirections =
            ActionRegisterEmailToAuthCompleted(account)
    }

    private data class ActionRegisterEmailToAuthCompleted(val account: Account) : NavDirections {
        override fun getActionId() = R.id.action_registerEmail_to_authCompleted
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A type that implements both interfaces goes in as Parcelable, because that branch is
            // checked first; an Account that implements neither makes this call throw.
            if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                result.putParcelable("account", account as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                result.putSerializable("account", account as Serializable)
            } else {
                throw UnsupportedOperationException(Account::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
