/*
 * Builds the argument-free navigation action from the voucher screen to support, identified only
 * by its action id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class VoucherAuthFragmentDirections private constructor() {
  companion object {
    fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.authToSupport)
  }
}
