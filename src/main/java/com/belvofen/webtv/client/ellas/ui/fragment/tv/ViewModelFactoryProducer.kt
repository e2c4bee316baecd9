/*
 * Supplies a ViewModelProvider.Factory. It uses the default factory of the object from
 * ownerProducer when that object provides one, and otherwise falls back to the fragment's default
 * factory.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
