/*
 * Resolves the owner when invoked and returns its ViewModelStore. An owner that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
