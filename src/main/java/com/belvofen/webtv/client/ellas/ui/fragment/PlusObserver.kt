/*
 * Forwards each change as a pair of the new value and liveData's current value into result,
 * emitting nothing while liveData holds null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PlusObserver<T>(private val result: MediatorLiveData<Pair<T?, T>>, private val source: LiveData<T?>, private val liveData: LiveData<T?>) : Observer<T> {

    override fun onChanged(t: T?) {
        runCatching { t to (liveData.value ?: return) }.onSuccess(result::setValue)
    }
}
