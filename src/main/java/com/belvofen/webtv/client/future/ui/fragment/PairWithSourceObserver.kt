package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Pairs each new value with the current value of liveData, the source value first, and pushes the
 * pair into result.
 */
private class PairWithSourceObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val liveData: LiveData<out Any?>,
) : Observer<T> {

    override fun onChanged(t: T?) {
        // A null source value returns early, so onSuccess is skipped and result keeps its last
        // pair.
        runCatching {
            // Nothing is emitted until the other source has a value
            (liveData.value ?: return) to t
        }.onSuccess(result::setValue)
    }
}
