package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Pairs the current value of source first with the new value second, and skips emitting while
 * source is null.
 */
class ReversePairingObserver<T>(
    private val result: MediatorLiveData<Pair<T, T>>,
    private val source: LiveData<T>
) : Observer<T> {

    override fun onChanged(that: T) {
        runCatching {
            val sourceValue = source.value ?: return
            sourceValue to that
        }.onSuccess { result.value = it }
    }
}
