/*
 * Yields the ViewModelStore of the owner that ownerProducer returns, calling the producer again on
 * every invoke instead of caching the store.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelStoreProducer<T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
