/*
 * Supplies the ViewModelStore of whatever owner the producer yields, asking the producer again on
 * every call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner is resolved lazily on each call, so it may be produced after construction; a
 * non-ViewModelStoreOwner throws ClassCastException.
 */
class TvShowsCatalogFragmentViewModelStoreProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().run {
        (this as ViewModelStoreOwner).viewModelStore
    }
}
