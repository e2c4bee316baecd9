/*
 * Supplies the email OTP screen's only navigation direction, the support action, as an
 * argument-free action id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class EmailOtpAuthFragmentDirections private constructor() {
  companion object {
    fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.authToSupport)
  }
}
