/*
 * On each received intent, reads the current app list from the repository and pushes it into the
 * Rx emitter it was built with.
 */
package com.belvofen.webtv.client.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import io.reactivex.ObservableEmitter

class InstalledAppsReceiver(
    private val emitter: ObservableEmitter<List<ApplicationInfo>>,
    private val repository: DeviceRepository,
    private val appContext: Context
) : BroadcastReceiver() {
    /**
     * Uses the stored app context, not the receiver's context argument.
     */
    override fun onReceive(context: Context, intent: Intent) = emitter.onNext(repository.getApps(appContext))
}
