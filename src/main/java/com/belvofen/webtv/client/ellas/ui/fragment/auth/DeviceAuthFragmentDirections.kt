/*
 * Gives the device auth screen a single navigation direction, the support action, with no
 * arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class DeviceAuthFragmentDirections private constructor() {
  companion object {
    fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.authToSupport)
  }
}
