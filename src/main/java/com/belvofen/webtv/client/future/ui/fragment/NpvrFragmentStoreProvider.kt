/*
 * Returns the ViewModelStore of the produced owner.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NpvrFragmentStoreProvider(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStore {

    /**
     * This is a hard cast, so an owner that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner)
        .viewModelStore
}
