package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PairWithLiveDataObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>,
    private val liveData: LiveData<Any?>
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // The return leaves onChanged, so onSuccess never runs and result keeps its previous value
        // while liveData has no value.
        runCatching { // Do not propagate changes if any of required LiveData is null
            o to (liveData.value ?: return)
        }.onSuccess { result.value = it }
    }

}
