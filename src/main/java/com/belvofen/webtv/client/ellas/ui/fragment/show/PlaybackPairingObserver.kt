/*
 * Emits a pair of the incoming value and liveData's current value into result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PlaybackPairingObserver<T : Any>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
    private val liveData: LiveData<Any?>
) : Observer<T> {
    override fun onChanged(viewCreated: T) {
        runCatching {
            // This return exits onChanged itself, so a null liveData value emits nothing.
            val value = liveData.value ?: return
            viewCreated to value
        }.getOrNull()?.let {
            result.value = it
        }
    }
}
