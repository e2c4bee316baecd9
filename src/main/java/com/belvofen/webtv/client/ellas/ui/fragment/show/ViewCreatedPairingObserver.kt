/*
 * Emits a pair of the incoming view-created value and liveData's current value into result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ViewCreatedPairingObserver<T : Any>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
    private val liveData: LiveData<Any?>
) : Observer<T> {
    override fun onChanged(viewCreated: T) {
        runCatching {
            // If liveData has no value, this non-local return skips the emit, and the pair is
            // formed only once both values exist.
            val value = liveData.value ?: return
            viewCreated to value
        }.getOrNull()?.let {
            result.value = it
        }
    }
}
