/*
 * Builds the NavDirections that lead from email registration to support, through the action
 * R.id.registerToSupport; only the companion factory can create one.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class RegisterEmailFragmentDirections private constructor() {
    companion object {
        fun registerToSupport(): NavDirections =
            ActionOnlyNavDirections(R.id.registerToSupport)
    }
}
