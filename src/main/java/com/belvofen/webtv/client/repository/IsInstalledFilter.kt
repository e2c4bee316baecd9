/*
 * A predicate that is true when the given application list holds this app's package name.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo

internal class IsInstalledFilter(private val app: DeviceRepository.App) : (List<ApplicationInfo>) -> Boolean {
    override fun invoke(apps: List<ApplicationInfo>) = apps.any { it.packageName == app.packageName }
}
