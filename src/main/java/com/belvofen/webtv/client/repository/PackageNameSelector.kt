/*
 * Takes the package name of a resolved activity; a null activityInfo throws.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ResolveInfo

internal object PackageNameSelector : (ResolveInfo) -> String {
    override fun invoke(info: ResolveInfo) = info.activityInfo.packageName
}
