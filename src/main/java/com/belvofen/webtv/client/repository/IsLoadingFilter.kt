/*
 * A predicate matching an installer task whose info has this app's package name; a null task or
 * null info compares as null.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.launcher.util.ApkInstaller

internal class IsLoadingFilter(private val app: DeviceRepository.App) : (ApkInstaller.Task?) -> Boolean {
    override fun invoke(task: ApkInstaller.Task?) = task?.info?.packageName == app.packageName
}
