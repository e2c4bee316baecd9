/*
 * Wraps a fragment as a function that returns that same instance on every call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.Fragment

@PublishedApi
internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
