/*
 * Supplies the view model factory lazily, so each call asks the owner producer for the current
 * owner and uses that owner's default factory when it has one.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Falls back to the fragment's default factory when the owner provides none.
class SearchFragmentViewModelFactory(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast gives null when the producer returns null and also when the owner does not
        // implement HasDefaultViewModelProviderFactory, so both cases use the fragment's factory.
        val owner = ownerProducer() as? HasDefaultViewModelProviderFactory

        return owner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
