/*
 * Supplies a fixed Fragment through a no-argument function, returning the same instance on every
 * call.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.fragment.app.Fragment

class CatalogFragmentOwner(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
