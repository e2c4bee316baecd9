/*
 * Fragment provider, in function-type form, handing back its construction-time fragment on every
 * call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment instance it was given, never a new one.
 */
class SameFragmentProvider(
        private val mFragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = mFragment
}
