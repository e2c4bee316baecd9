/*
 * Resolves the ViewModelStore of an owner produced lazily on each call.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Hard cast: the produced owner must be a ViewModelStoreOwner, or this throws
        // ClassCastException.
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
