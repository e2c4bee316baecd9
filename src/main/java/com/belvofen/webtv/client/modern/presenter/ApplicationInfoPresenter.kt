/*
 * Shows an installed application either as its banner or as its icon with label, and uses a
 * ViewSwitcher to choose which of the two is visible. Drawables and the label come from the view's
 * PackageManager. A null item, or an item that is not an ApplicationInfo, leaves every field empty
 * and shows child 0.
 */
package com.belvofen.webtv.client.modern.presenter

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

@SuppressLint("NewApi")
class ApplicationInfoPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.presenter_application_info, parent, false)
    )

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val applicationInfo = item as? ApplicationInfo
        val packageManager = viewHolder.view.context.packageManager

        val icon = applicationInfo?.loadIcon(packageManager)
        // loadBanner exists only from API 20 (KITKAT_WATCH), so this check guards the call that
        // the NewApi suppression would otherwise flag, and older devices always take the icon
        // path.
        val banner = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && applicationInfo != null) {
            applicationInfo.loadBanner(packageManager)
        } else {
            null
        }

        viewHolder.view.findViewById<ImageViewCompat>(R.id.banner).setImageDrawable(banner)
        // With a banner, the icon and name are cleared and child 1 is shown; without one, child 0
        // shows the icon and the label.
        viewHolder.view.findViewById<ImageViewCompat>(R.id.icon).setImageDrawable(if (banner != null) null else icon)
        viewHolder.view.findViewById<TextView>(R.id.name).text = if (banner == null && applicationInfo != null) applicationInfo.loadLabel(packageManager) else null
        viewHolder.view.findViewById<ViewSwitcher>(R.id.switcher).displayedChild = if (banner != null) 1 else 0
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}
}
