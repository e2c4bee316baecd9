/*
 * Builds the NavDirections that lead from password sign-in to support; the private constructor
 * leaves only the companion factory.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R

class PasswordAuthFragmentDirections private constructor() {
    companion object {
        fun authToSupport(): NavDirections = ActionOnlyNavDirections(R.id.authToSupport)
    }
}
