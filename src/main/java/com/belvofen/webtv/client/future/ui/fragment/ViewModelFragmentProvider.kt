/*
 * Returns the fragment it was built with on every call, as a producer function.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}
