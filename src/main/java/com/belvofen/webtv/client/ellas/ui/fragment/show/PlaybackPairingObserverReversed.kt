package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PlaybackPairingObserverReversed<T : Any>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>
) : Observer<T> {
    override fun onChanged(viewCreated: T) {
        runCatching {
            // A null source value skips emitting; here the stored value leads the pair.
            val value = source.value ?: return
            value to viewCreated
        }.getOrNull()?.let {
            result.value = it
        }
    }
}
