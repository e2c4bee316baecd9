/*
 * Supplies the ViewModelStore of whatever owner the producer returns when invoked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TvCatalogViewModelStoreProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {
    /**
     * The cast throws ClassCastException if the owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
