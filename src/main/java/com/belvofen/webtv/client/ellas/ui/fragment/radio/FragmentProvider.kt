/*
 * Wraps a fragment as a no-argument function that returns that same instance.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
