/*
 * Gives fragment factories a named function type; fragmentProvider always returns the one fragment
 * it captured.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

fun interface FragmentProvider : () -> Fragment {

    override fun invoke(): Fragment
}

internal fun fragmentProvider(fragment: Fragment): FragmentProvider {
    return FragmentProvider { fragment }
}
