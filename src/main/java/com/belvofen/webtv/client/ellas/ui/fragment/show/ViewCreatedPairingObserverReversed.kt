package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class ViewCreatedPairingObserverReversed<T : Any>(
    private val result: MediatorLiveData<Any?>,
    private val source: LiveData<Any?>
) : Observer<T> {
    override fun onChanged(viewCreated: T) {
        runCatching {
            // Emits nothing while source is null; source value is first in the pair.
            val value = source.value ?: return
            value to viewCreated
        }.getOrNull()?.let {
            result.value = it
        }
    }

}
