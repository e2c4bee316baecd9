/*
 * Builds the navigation action from the voucher screen to the completed screen, carrying one
 * Account in a Bundle under the key "account". Callers reach it only through the companion
 * factory, since the outer constructor and the action type are private.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import java.io.Serializable

class VoucherAuthFragmentDirections private constructor() {
  private data class ActionVoucherAuthToAuthCompleted(
    val account: Account
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_voucherAuth_to_authCompleted

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so an Account implementing both is stored as
        // Parcelable; if it implements neither, building the arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionVoucherAuthToAuthCompleted(account: Account): NavDirections =
        ActionVoucherAuthToAuthCompleted(account)
  }
}
