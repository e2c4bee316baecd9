/*
 * Returns the same fragment it was built with each time it is invoked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
