/*
 * Acts as a lambda that returns a ViewModelProvider.Factory, choosing between the store owner from
 * ownerProducer and the held fragment.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs on every invoke, so the owner is looked up at call time and no
        // factory is cached.
        val owner = ownerProducer()
        // Prefer the owner's default factory, otherwise fall back to the fragment's
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
