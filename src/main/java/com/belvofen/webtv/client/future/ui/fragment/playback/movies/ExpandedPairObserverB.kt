/*
 * Feeds result pairs of source's current Boolean and each new value; while source holds null, the
 * update is dropped and nothing is emitted.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ExpandedPairObserverB<T>(
    private val result: MediatorLiveData<Pair<Boolean, T>>,
    private val source: LiveData<Boolean>
) : Observer<T> {
    override fun onChanged(b: T) {
        kotlin.runCatching { Pair(source.value ?: return, b) }.onSuccess { result.value = it }
    }
}
