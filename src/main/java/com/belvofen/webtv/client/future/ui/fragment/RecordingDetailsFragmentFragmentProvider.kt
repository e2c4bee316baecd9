/*
 * Returns the fragment it was built with, the same one on every call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

class RecordingDetailsFragmentFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
