/*
 * Builds Navigation component directions for leaving the auth screen, one factory per destination:
 * password, voucher, device, email OTP, email registration and support. Each wraps only an action
 * id and carries no arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

/**
 * The private constructor blocks instances, so callers use only the companion factories, as in
 * AuthFragmentDirections.authToSupport().
 */
class AuthFragmentDirections private constructor() {
  companion object {
    fun authToPasswordAuth(): NavDirections = ActionOnlyNavDirections(R.id.authToPasswordAuth)

    fun authToVoucherAuth(): NavDirections = ActionOnlyNavDirections(R.id.authToVoucherAuth)

    fun authToDeviceAuth(): NavDirections = ActionOnlyNavDirections(R.id.authToDeviceAuth)

    fun authToEmailOtpAuth(): NavDirections = ActionOnlyNavDirections(R.id.authToEmailOtpAuth)

    fun authToRegisterEmail(): NavDirections = ActionOnlyNavDirections(R.id.authToRegisterEmail)

    fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.authToSupport)
  }
}
