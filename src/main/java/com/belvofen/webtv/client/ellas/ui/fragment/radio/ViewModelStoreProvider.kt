/*
 * Returns the ViewModelStore of an owner produced anew on each call, so the owner is resolved
 * lazily.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
