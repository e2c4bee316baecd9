/*
 * Wraps one fragment as a no-argument function returning that same instance.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
