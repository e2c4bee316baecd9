/*
 * Resolves a ViewModelStore lazily: each invoke calls ownerProducer again and returns that owner's
 * store.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class EpgDialogFragmentViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
