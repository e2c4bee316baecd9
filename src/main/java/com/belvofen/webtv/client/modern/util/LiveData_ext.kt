package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.simple.util.plus as pairWith

/**
 * Pairs the latest values of both sources; the same combination as simple.util's.
 */
operator fun <T, R> LiveData<T>.plus(liveData: LiveData<R>): LiveData<Pair<T, R>> = pairWith(liveData)
