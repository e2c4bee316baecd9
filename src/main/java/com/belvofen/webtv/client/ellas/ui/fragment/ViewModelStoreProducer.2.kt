/*
 * Turns an owner producer into a store producer, calling ownerProducer again on every invocation.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override operator fun invoke() = ownerProducer().viewModelStore
}
