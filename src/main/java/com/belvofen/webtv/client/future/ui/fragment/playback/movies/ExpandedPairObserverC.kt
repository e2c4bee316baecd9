/*
 * Pairs each new value with liveData's current Boolean and sets it on result; the inline return
 * leaves onChanged without emitting while liveData holds null.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ExpandedPairObserverC<T>(
    private val result: MediatorLiveData<Pair<T, Boolean>>,
    private val source: LiveData<Boolean>,
    private val liveData: LiveData<Boolean>
) : Observer<T> {
    override fun onChanged(a: T) {
        kotlin.runCatching { Pair(a, liveData.value ?: return) }.onSuccess { result.value = it }
    }
}
