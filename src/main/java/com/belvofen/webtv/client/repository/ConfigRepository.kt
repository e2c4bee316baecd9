/*
 * Gives callers the configuration loading inherited from ApiRepository. Its own addition is a
 * synchronous look at the most recent config.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.repository.util.AndroidSingleton

class ConfigRepository private constructor(context: Context) : ApiRepository(context) {
    /**
     * Returns the last config that was stored, or the default Config() if no fetch has finished
     * yet.
     */
    fun peekConfig() = mConfig

    /**
     * The constructor is private, so instances can only come from this companion.
     */
    companion object : AndroidSingleton<ConfigRepository>() {
        override fun onCreateInstance(context: Context) = ConfigRepository(context)
    }
}
