/*
 * Shows an installed application as a focusable card with its label and banner. A click starts the
 * app's launch intent with a new-task flag. If there is no launch intent or startActivity throws,
 * an error Modal naming the app is shown instead. Long clicks go to the constructor callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.supportGetLaunchIntentForPackage
import com.belvofen.webtv.client.simple.util.toBitmap
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class ApplicationInfoPresenter(
	private val onLongClick: (View, ApplicationInfo) -> Boolean
) : ItemPresenter<ApplicationInfo> {
	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
		val view = inflater.inflate(R.layout.presenter_app_info, parent, false)
		// Copies the row's focus onto the card and the name so their selected-state drawables and
		// text can react.
		view.setOnFocusChangeListener { v, hasFocus ->
			v.findViewById<FrameLayout>(R.id.card).isSelected = hasFocus
			v.findViewById<TextView>(R.id.name).isSelected = hasFocus
		}
		return view
	}

	override fun onBindView(view: View, item: ApplicationInfo, position: Int, totalCount: Int) {
		val pm = view.context.packageManager
		val name = item.loadLabel(pm)
		// Banners are only asked for on API 20 and up, with the icon as fallback when there is
		// none. Any exception leaves the drawable null.
		val banner = runCatching {
			(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
				item.loadBanner(pm)
			else
				null) ?: item.loadIcon(pm)
		}.getOrNull()
		runCatching { view.findViewById<ImageViewCompat>(R.id.icon).setImageDrawable(banner) }
		runCatching {
			view.findViewById<ImageViewCompat>(R.id.icon).setBackgroundColor(
				banner?.toBitmap()?.getPixel(0, 0) ?: Color.TRANSPARENT
			)
		}
		view.findViewById<TextView>(R.id.name).text = name
		view.setOnClickListener {
			val launchIntent = pm.supportGetLaunchIntentForPackage(item.packageName)
			// launched is true only when an intent exists and startActivity did not throw. A null
			// intent makes the comparison false.
			val launched = launchIntent?.runCatching {
				view.context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
			}?.isSuccess == true
			if (!launched) {
				Modal.Builder(view.context)
					.setColorRes(R.color.color_error)
					.setIcon(R.drawable.ic_error_icon)
					.setTitle(R.string.error_launching_app)
					.setMessage(R.string.unable_to_start_x, name)
					.setPositiveButton(R.string.close)
					.show()
			}
		}
		// The callback's Boolean return tells Android whether the long click was consumed.
		view.setOnLongClickListener { onLongClick.invoke(it, item) }
	}
}
