/*
 * A function object that returns the fragment it was constructed with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke() = fragment
}
