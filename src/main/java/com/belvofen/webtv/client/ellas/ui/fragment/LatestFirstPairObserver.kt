/*
 * Pairs a source LiveData's latest value, first, with each new emission, second, and writes the
 * pair into a mediator.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LatestFirstPairObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
) : Observer<T> {
    override fun onChanged(t: T) {
        // A null source value returns from onChanged, so result keeps its old value; a thrown
        // exception does the same.
        result.value = kotlin.runCatching {
            (source.value ?: return) to t
        }.getOrElse { return }
    }
}
