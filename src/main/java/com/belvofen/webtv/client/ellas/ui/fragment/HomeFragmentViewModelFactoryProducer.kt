/*
 * Produces a ViewModelProvider.Factory lazily, preferring the default factory of whatever owner
 * ownerProducer returns, else the fragment's.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class HomeFragmentViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // A null owner, or one not implementing HasDefaultViewModelProviderFactory, gives null
        // here, so the elvis falls back to the fragment.
        return owner.takeIf {
            it is HasDefaultViewModelProviderFactory
        }?.let {
            (it as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
