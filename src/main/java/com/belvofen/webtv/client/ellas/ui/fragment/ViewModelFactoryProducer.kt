/*
 * Resolves a ViewModel factory: the owner's default factory when the owner from ownerProducer
 * provides one, otherwise the fragment's own default factory.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val ownerProducer: () -> ViewModelStoreOwner,
                               private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * ownerProducer is called anew on each invoke.
     */
    override fun invoke() = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
