/*
 * Inflates one focusable tile per holder and fills its icon and title on each bind. Focus only
 * swaps the glow colour and the title's selected state.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterMenuItemTypeBinding
import com.belvofen.webtv.client.simple.model.data.MenuItemType

/**
 * The main menu row: icon and title of each [MenuItemType]; the glow follows focus. Clicks go
 * through the row's OnItemViewClickedListener.
 */
class MenuItemTypePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = PresenterMenuItemTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Starts with the unfocused glow, so a fresh tile matches the state the focus listener
        // would set.
        binding.presenterMenuItem.setGlowColorRes(R.color.primary_selector_transparent)
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        // Set once per holder. It touches only this holder's views, so binding it to another item
        // needs no new listener.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.title.isSelected = hasFocus
            binding.presenterMenuItem.setGlowColorRes(
                if (hasFocus) R.color.modern_ui_item_glow_color else R.color.primary_selector_transparent
            )
        }
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Anything that is not a MenuItemType leaves the view as it was.
        val menu = item as? MenuItemType ?: return
        val binding = PresenterMenuItemTypeBinding.bind(viewHolder.view)
        binding.icon.setImageResource(menu.iconResId)
        binding.title.setText(menu.titleResId)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}
