package com.belvofen.webtv.client.simple

import android.content.Context
import android.content.pm.ApplicationInfo
import com.belvofen.webtv.client.simple.util.DiffCallback

/**
 * Apps are the same when their package is; their contents are the same while the label shown for
 * them is.
 */
class ApplicationInfoDiffCallback(context: Context) : DiffCallback<ApplicationInfo> {

    private val packageManager = context.packageManager

    override fun areItemsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo): Boolean =
        oldItem.packageName == newItem.packageName

    override fun areContentsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo): Boolean =
        oldItem.loadLabel(packageManager) == newItem.loadLabel(packageManager)
}
