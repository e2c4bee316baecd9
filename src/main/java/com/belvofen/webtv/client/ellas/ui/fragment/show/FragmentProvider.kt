/*
 * Returns the same fragment, fixed at construction, on every call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
