/*
 * A function object that returns the same Fragment it was constructed with.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : (() -> Fragment) {
	override fun invoke(): Fragment = fragment
}
