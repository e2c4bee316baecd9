/*
 * Draws Leanback row headers that can carry an icon, with opacity following how selected the
 * header is. onCreateViewHolder reads the unselected alpha from resources and starts each holder
 * at select level 0. onSelectLevelChanged reuses that alpha. Binding shows the icon only for an
 * IconHeaderItem with a positive resource id and hides it for every other item.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class IconHeaderItemPresenter constructor(
	private val verticalSpacing: Int = 0
) : RowHeaderPresenter() {
	/**
	 * Alpha of a fully unselected header; stays 0 until the first holder is created.
	 */
	private var unselectedAlpha = 0f

	override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
		unselectedAlpha = parent.resources.getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1)
		val root = LayoutInflater.from(parent.context).inflate(R.layout.icon_header_item, parent, false).apply {
			// The vertical spacing replaces the layout's top and bottom padding and keeps its side
			// padding.
			setPadding(paddingLeft, verticalSpacing, paddingRight, verticalSpacing)
		}
		return ViewHolder(root).apply {
			setSelectLevel(this, 0f)
		}
	}

	override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
		super.onBindViewHolder(viewHolder, item)
		val row = item as? Row
		val headerItem = row?.headerItem
		// Other headers hide the icon so a recycled view does not keep an earlier row's icon.
		if (headerItem is IconHeaderItem && (headerItem.iconResId > 0)) {
			viewHolder?.view?.findViewById<ImageViewCompat>(R.id.row_icon)
				?.also { v ->
					if (headerItem.iconResId == 0) {
						v.setImageDrawable(null)
					} else {
						v.setImageResource(headerItem.iconResId)
					}
					v.visibility = View.VISIBLE
				}
		} else {
			viewHolder?.view?.findViewById<ImageViewCompat>(R.id.row_icon)?.apply {
				visibility = View.GONE
			}
		}
	}

	override fun onSelectLevelChanged(holder: ViewHolder) {
		// Linear interpolation: with unselected alpha 0.5, select level 0.4 gives 0.5 + 0.4 × 0.5
		// = 0.7, and level 1 gives full opacity.
		holder.view.alpha = unselectedAlpha + (holder.selectLevel * (1f - unselectedAlpha))
	}

	/**
	 * Adds a drawable resource id to HeaderItem; constructors cover a name with or without an id,
	 * and a name taken from a string resource.
	 */
	class IconHeaderItem : HeaderItem {
		@DrawableRes
		val iconResId: Int

		constructor(@DrawableRes iconResId: Int, id: Long, name: String?) : super(id, name) {
			this.iconResId = iconResId
		}

		constructor(@DrawableRes iconResId: Int, name: String?) : super(name) {
			this.iconResId = iconResId
		}

		/**
		 * A null context yields an empty name.
		 */
		constructor(context: Context?, @DrawableRes iconResId: Int, @StringRes name: Int) : super(
			context?.getString(name).orEmpty()
		) {
			this.iconResId = iconResId
		}
	}
}
