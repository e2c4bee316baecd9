package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Reverse of PairWithLatestObserver: the stored [source] value goes first and the changed value
 * second.
 */
internal class PairWithLatestReverseObserver(
    private val result: MediatorLiveData<Pair<Any, Any?>>,
    private val source: LiveData<Any>
) : Observer<Any?> {

    // Pairs the latest value of [source] with each new value; nothing is emitted while [source] is empty
    override fun onChanged(data: Any?) {
        // A failure while building the pair is swallowed and the result keeps its previous value.
        runCatching {
            (source.value ?: return@onChanged) to data
        }.onSuccess { result.value = it }
    }
}
