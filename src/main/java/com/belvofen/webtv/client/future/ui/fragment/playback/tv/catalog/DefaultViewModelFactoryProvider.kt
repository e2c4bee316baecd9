/*
 * Supplies a ViewModelProvider.Factory as a function: each call asks ownerProducer for the current
 * owner and uses that owner's default factory, falling back to the fragment's own default factory.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast also yields null for a null owner, so both a null owner and an owner
        // without a default factory fall back to the fragment.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
