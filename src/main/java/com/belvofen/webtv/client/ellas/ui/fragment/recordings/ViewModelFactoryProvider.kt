/*
 * Picks the view-model factory: the owner's default factory if it has one, otherwise the
 * fragment's.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val ownerProducer: () -> Any, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() : ViewModelProvider.Factory {
        // A safe cast gives null for owners without a default factory, and that null leads to the
        // fragment's factory below.
        val owner = ownerProducer() as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
