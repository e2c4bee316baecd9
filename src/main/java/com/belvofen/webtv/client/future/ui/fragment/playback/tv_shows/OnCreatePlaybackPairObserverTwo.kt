/*
 * Pairs source's current value with each new value and publishes Pair(sourceValue, newValue) on
 * result; while source holds null, result is left unchanged. Setting value must happen on the main
 * thread.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class OnCreatePlaybackPairObserverTwo<T>(
    private val result: MediatorLiveData<Pair<Any, T>>,
    private val source: LiveData<Any?>
): Observer<T> {
    override fun onChanged(newValue: T) {
        result.value = source.value?.let { runCatching { Pair(it, newValue) } }
            ?.takeIf { it.exceptionOrNull() == null }?.getOrNull() ?: return
    }
}
