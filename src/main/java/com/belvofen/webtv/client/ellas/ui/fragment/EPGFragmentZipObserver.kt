package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// Emits the latest value of the first source paired with the new value, once the first source has a value.
class EPGFragmentZipObserver<T, R>(private val result: MediatorLiveData<Pair<T, R>>,
                                   private val source: LiveData<T>
) : Observer<R> {
    /**
     * A null value in the first source makes the non-local return skip the emit, so nothing is
     * paired until it has a value.
     */
    override fun onChanged(o: R) {
        runCatching {
            val first = source.value ?: return
            first to o
        }.onSuccess { result.value = it }
    }
}
