/*
 * Pairs each new value with liveData's current value and publishes Pair(newValue, thatValue) on
 * result; while liveData holds null, result keeps its previous value. Setting value must happen on
 * the main thread.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class OnCreatePlaybackPairObserverOne<T>(
    private val result: MediatorLiveData<Pair<T, Any>>,
    private val source: LiveData<Any?>,
    private val liveData: LiveData<Any?>
): Observer<T> {
    override fun onChanged(newValue: T) {
        result.value = liveData.value?.let { runCatching { Pair(newValue, it) } }
            ?.takeIf { it.exceptionOrNull() == null }?.getOrNull() ?: return
    }
}
