/*
 * Wraps one fixed Fragment as a function that returns that same instance each call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
