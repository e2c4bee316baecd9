/*
 * Returns the ViewModelStore of whatever owner ownerProducer yields, calling the producer again on
 * each invoke.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
