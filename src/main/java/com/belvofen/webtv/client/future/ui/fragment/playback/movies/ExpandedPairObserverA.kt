package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// Emits a pair only once the other source holds a value.
class ExpandedPairObserverA<T>(
    private val result: MediatorLiveData<Pair<T, Boolean>>,
    private val source: LiveData<Boolean>,
    private val liveData: LiveData<Boolean>
) : Observer<T> {
    /**
     * The non-local return leaves onChanged without emitting until the other source has a value;
     * runCatching also swallows anything thrown while building the pair.
     */
    override fun onChanged(a: T) {
        kotlin.runCatching { Pair(a, liveData.value ?: return) }.onSuccess { result.value = it }
    }
}
