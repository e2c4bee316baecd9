/*
 * Gives the view-model store of an owner produced on demand.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The producer runs on every call, so the store comes from whatever owner it returns at
        // that moment.
        return ownerProducer().viewModelStore
    }
}
