/*
 * Chooses the ViewModel factory for a lazily produced owner, preferring the owner's default
 * factory and falling back to the fragment's.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced again on every call, not cached.
        val owner = ownerProducer()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
