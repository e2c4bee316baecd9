package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * The value passed to onChanged goes first in the pair; [source] is never read here.
 */
internal class PairWithLatestObserver(
    private val result: MediatorLiveData<Pair<Any?, Any>>,
    private val source: LiveData<Any>,
    private val other: LiveData<Any>
) : Observer<Any?> {

    // Pairs each new value with the latest value of [other]; nothing is emitted while [other] is empty
    override fun onChanged(data: Any?) {
        // A failure while building the pair is swallowed and nothing is emitted.
        runCatching {
            data to (other.value ?: return@onChanged)
        }.onSuccess { result.value = it }
    }
}
