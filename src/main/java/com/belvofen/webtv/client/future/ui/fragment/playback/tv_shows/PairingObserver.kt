/*
 * Feeds a MediatorLiveData with pairs made of each new value first and the current value of
 * liveData second.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PairingObserver<T>(
    private val result: MediatorLiveData<Pair<T, T>>,
    private val source: LiveData<T>,
    private val liveData: LiveData<T>
) : Observer<T> {

    override fun onChanged(that: T) {
        runCatching {
            // While liveData holds null, the return leaves onChanged, so result keeps its old
            // value; an exception while building the pair is swallowed the same way.
            val liveDataValue = liveData.value ?: return
            that to liveDataValue
        }.onSuccess { result.value = it }
    }
}
