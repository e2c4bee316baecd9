/*
 * Feeds a MediatorLiveData with pairs of another source's current value and each value this
 * observer receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Same pairing as PairWithSourceObserver: the current liveData value first, the incoming value
 * second.
 */
private class LiveDataFirstPairObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val liveData: LiveData<out Any?>,
) : Observer<T> {

    /**
     * Because runCatching is inline, the return leaves onChanged itself, so setValue is skipped
     * rather than given null.
     */
    override fun onChanged(t: T?) {
        // Emits only when liveData already holds a non-null value.
        runCatching {
            // Nothing is emitted until the other source has a value
            (liveData.value ?: return) to t
        }.onSuccess(result::setValue)
    }
}
