/*
 * Supplies a fixed fragment as a no-argument function returning that fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val ownerFragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return ownerFragment
    }
}
