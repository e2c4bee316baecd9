/*
 * Binds menu item types into a row of entries. Each view id is its position, and focus neighbours
 * are linked by id, mirrored for right-to-left layouts. Five known types map to fixed icons, and
 * every other type uses its own iconResId. A badge is drawn at the label's start when showBadge is
 * set.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.ItemPresenter
import kotlinx.android.synthetic.main.item_menu.view.*

class MenuItemTypePresenter(private val onClick: (MenuItemType) -> Unit) : ItemPresenter<MenuItemType> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.item_menu, parent, false)

    override fun onBindView(view: View, item: MenuItemType, position: Int, totalCount: Int) {
        // View ids equal positions so neighbours can be linked for focus navigation
        view.id = position
        val isRightToLeft = view.resources.getBoolean(R.bool.is_right_to_left)
        if (isRightToLeft) {
            // In right-to-left layouts, left moves to the next position. For example, with
            // totalCount 4, position 3 gets left -1 and right 2. An id of -1 means no explicit
            // neighbour.
            view.nextFocusLeftId = if (position < totalCount - 1) position + 1 else -1
            view.nextFocusRightId = if (position > 0) position - 1 else -1
        } else {
            // In left-to-right layouts, position 0 gets left -1 and right 1, and the last position
            // gets right -1.
            view.nextFocusLeftId = if (position > 0) position - 1 else -1
            view.nextFocusRightId = if (position < totalCount - 1) position + 1 else -1
        }
        // Types not listed here fall through to item.iconResId.
        view.icon.setImageResource(
            when (item) {
                MenuItemType.TV_CHANNELS -> R.drawable.ic_tv_icon
                MenuItemType.MOVIES -> R.drawable.ic_movie
                MenuItemType.TV_SHOWS -> R.drawable.ic_tv_shows
                MenuItemType.SETTINGS -> R.drawable.ic_settings_gear
                MenuItemType.APPS -> R.drawable.ic_app
                else -> item.iconResId
            }
        )
        // The relative variant puts the badge on the start side in both directions. Passing 0
        // clears the start drawable when there is no badge.
        view.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.showBadge) R.drawable.ic_badge else 0,
            0,
            0,
            0,
        )
        view.label.setText(item.titleResId)
        view.setOnClickListener { onClick(item) }
    }
}
