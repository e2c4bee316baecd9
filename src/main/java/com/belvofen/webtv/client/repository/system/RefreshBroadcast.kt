/*
 * Clears the in-memory cache whenever a broadcast with ACTION_REFRESH arrives; any other action is
 * ignored.
 */
package com.belvofen.webtv.client.repository.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

class RefreshBroadcast : BroadcastReceiver() {

    companion object {
        /**
         * Senders must use exactly this action string for the cache to be cleared.
         */
        const val ACTION_REFRESH = "com.belvofen.webtv.client.action.REFRESH"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == ACTION_REFRESH) {
            InMemoryCacheManager.invalidate()
        }
    }
}
