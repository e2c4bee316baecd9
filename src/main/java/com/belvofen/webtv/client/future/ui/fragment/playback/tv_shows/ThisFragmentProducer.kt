/*
 * Returns the fragment it was built with, for places that expect a function supplying a fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.fragment.app.Fragment

class ThisFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
