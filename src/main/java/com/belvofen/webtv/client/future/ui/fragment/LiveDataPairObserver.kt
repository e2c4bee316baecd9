package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LiveDataPairObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // While source has no value the return skips the update; the incoming value becomes the
        // second element.
        runCatching { // Do not propagate changes if any of required LiveData is null
            (source.value ?: return) to o
        }.onSuccess { result.value = it }
    }

}
