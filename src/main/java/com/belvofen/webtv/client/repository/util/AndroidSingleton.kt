/*
 * Lazily creates one shared instance per subclass from the application context, using
 * double-checked locking on a volatile field, and resetInstance passes any existing instance to
 * onDestroyInstance before clearing it.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context

abstract class AndroidSingleton<T : Any> {

    @Volatile
    private var mInstance: T? = null

    fun resetInstance() {
        mInstance?.let { onDestroyInstance(it) }
        mInstance = null
    }

    protected abstract fun onCreateInstance(context: Context): T

    open fun onDestroyInstance(instance: T) {
    }

    fun getInstance(context: Context): T {
        return mInstance ?: synchronized(this) {
            mInstance
                ?: onCreateInstance(context.applicationContext)
                    .also { mInstance = it }
        }
    }
}
