/*
 * Lets a type expose several possibly null Disposable handles and dispose or query them as one,
 * skipping nulls.
 */
package com.belvofen.webtv.client.ellas.util

import io.reactivex.disposables.Disposable

interface CombinedDisposable : Disposable {

    val disposables: List<Disposable?>

    override fun dispose() {
        val filtered = disposables.filterNotNull()
        // An empty or fully disposed list returns early here, since all() is true on an empty
        // list.
        if (filtered.all { it.isDisposed }) return
        // Only filtered! it nulls all has been ignored
        filtered.forEach { it.dispose() }
    }

    override fun isDisposed(): Boolean {
        val filtered = disposables.filterNotNull()
        return filtered.all { it.isDisposed }
    }

}
