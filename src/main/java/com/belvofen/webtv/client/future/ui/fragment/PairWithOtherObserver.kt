/*
 * Pairs each new value with the other LiveData's current value and sets that pair on the mediator
 * result.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

private class PairWithOtherObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val liveData: LiveData<out Any?>,
    private val otherLiveData: LiveData<out Any?>,
) : Observer<T> {

    override fun onChanged(t: T?) {
        // The return leaves onChanged itself, so a null other value skips setValue entirely.
        runCatching {
            // Nothing is emitted until the other source has a value
            t to (otherLiveData.value ?: return)
        }.onSuccess(result::setValue)
    }
}
