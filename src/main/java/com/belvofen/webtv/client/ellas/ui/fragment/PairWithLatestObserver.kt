/*
 * Pairs each new emission, first, with another LiveData's latest value, second, and writes the
 * pair into a mediator.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PairWithLatestObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
    private val liveData: LiveData<Any?>,
) : Observer<T> {
    override fun onChanged(t: T) {
        result.value = kotlin.runCatching {
            // A null latest value or a thrown exception returns early and leaves result unchanged.
            t to (liveData.value ?: return)
        }.getOrElse { return }
    }
}
