/*
 * Exposes a held fragment as a function that returns that same instance on each call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
