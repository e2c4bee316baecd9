/*
 * Gives view-model store lookups a named function type; the helper calls the owner producer on
 * every invocation and reads its store at that moment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun interface ViewModelStoreProvider : () -> ViewModelStore {

    override fun invoke(): ViewModelStore
}

internal fun viewModelStoreProvider(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreProvider {
    return ViewModelStoreProvider { ownerProducer().viewModelStore }
}
