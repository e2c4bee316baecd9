/*
 * Keeps RxJava subscriptions for an Android view model, unkeyed in one composite or keyed in a
 * map, and disposes them all when the view model is cleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {


    private val disposablesMap = HashMap<Any, Disposable>()
    private val disposables = CompositeDisposable()

    // A keyed disposable replaces (and disposes) any earlier one registered under the same key
    fun Disposable.disposeWhenCleared(key: Any? = null) {
        if(key == null) {
            disposables += this
        } else {
            disposablesMap.put(key, this)?.dispose()
        }
    }

    /**
     * Renamed on the JVM because it would otherwise clash with the extension above, whose
     * signature is also (Disposable, Any).
     */
    @JvmName("disposeDisposableWhenCleared")
    fun disposeWhenCleared(disposable: Disposable, key: Any? = null) = disposable.disposeWhenCleared(key)

    /**
     * Returns true only if something was registered under the key.
     */
    fun dispose(key: Any) = disposablesMap.remove(key)?.dispose() != null

    override fun onCleared() {
        super.onCleared()

        disposablesMap.forEach { disposable -> disposable.value.dispose()}
        disposablesMap.clear()

        // Disposes every unkeyed subscription.
        disposables.clear()
    }


}
