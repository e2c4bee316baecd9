/*
 * Sets result to a pair of source's current Boolean and each incoming value, returning early
 * without emitting while source is still null.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ExpandedPairObserverD<T>(
    private val result: MediatorLiveData<Pair<Boolean, T>>,
    private val source: LiveData<Boolean>
) : Observer<T> {
    override fun onChanged(b: T) {
        kotlin.runCatching { Pair(source.value ?: return, b) }.onSuccess { result.value = it }
    }
}
