/*
 * Picks the ViewModelProvider.Factory for a ViewModel whose store owner is supplied lazily.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MyAccountFragmentDefaultViewModelFactory(
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		// The producer runs on every call, and an owner that offers no default factory falls back
		// to the fragment's own.
		return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}
}
