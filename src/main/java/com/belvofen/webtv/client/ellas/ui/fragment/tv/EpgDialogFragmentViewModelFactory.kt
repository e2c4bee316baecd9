/*
 * Picks a ViewModel factory. invoke returns the default factory of the object from ownerProducer
 * when that object has one. Otherwise, including when the object is null, it returns the
 * fragment's own default factory.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class EpgDialogFragmentViewModelFactory(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
