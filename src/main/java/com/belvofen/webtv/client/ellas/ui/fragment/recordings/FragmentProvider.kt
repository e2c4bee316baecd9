/*
 * Exposes one fixed fragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
