/*
 * Maps a package name to its ApplicationInfo, with metadata requested, by passing the held
 * PackageManager to the repository's lookup.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

internal class ApplicationInfoLookup(
    private val repository: DeviceRepository,
    private val pm: PackageManager
) : (String) -> ApplicationInfo? {
    override fun invoke(packageName: String) = repository.supportGetApplicationInfo(pm, packageName, PackageManager.GET_META_DATA)
}
