/*
 * Lazily creates and caches one instance per AndroidSingleton object using double-checked locking
 * on a volatile field; subclasses define creation in onCreateInstance.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context

abstract class AndroidSingleton<T> {
    @Volatile
    private var mInstance: T? = null

    fun getInstance(context: Context): T {
        // Copying the volatile field into a local means the common already-created path reads it
        // once and takes no lock.
        var result = mInstance
        if (result == null) {
            synchronized(this) {
                result = mInstance
                if (result == null) {
                    // Only the application context reaches onCreateInstance, whatever context the
                    // caller passed in.
                    mInstance = onCreateInstance(context.applicationContext)
                    result = mInstance
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    protected abstract fun onCreateInstance(context: Context): T
}
