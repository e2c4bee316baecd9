/*
 * Keeps Disposables by key in insertion order and disposes each one as soon as it is replaced,
 * removed or cleared from the map.
 */
package com.belvofen.webtv.client.modern.util

import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap

class DisposableMap<T> : LinkedHashMap<T, Disposable>() {

    override fun put(key: T, value: Disposable): Disposable? {
        val oldValue = super.put(key, value)
        oldValue?.dispose()
        // The returned value is already disposed.
        return oldValue
    }

    override fun remove(key: T): Disposable? {
        val oldValue = super.remove(key)
        oldValue?.dispose()
        return oldValue
    }

    override fun clear() {
        values.forEach {
            it.dispose()
        }
        super.clear()
    }
}
