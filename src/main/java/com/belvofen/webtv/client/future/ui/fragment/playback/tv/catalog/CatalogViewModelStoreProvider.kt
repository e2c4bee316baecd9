/*
 * Adapts a producer of any object into a ViewModelStore producer: each call runs the producer and
 * casts its result to ViewModelStoreOwner, throwing ClassCastException if it is not one.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CatalogViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke()
            .let { (it as ViewModelStoreOwner).viewModelStore }
    }
}
