/*
 * Adds a checked-state indicator strip to a Material navigation menu item and passes focus on as
 * selected state. The constructor puts an indicator view and a spacer in front of the inherited
 * children. setChecked shows or hides the indicator. Focus changes set the selected flag on both
 * the item and its text view, and initialize gives the view its menu item's id.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuItemImpl
import com.belvofen.webtv.client.R
import com.google.android.material.internal.NavigationMenuItemView

class LeanbackNavigationMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NavigationMenuItemView(context, attrs, defStyle) {

    private val indicator = View(context).apply {
        background = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_future_menu_indicator
        )
        visibility = View.INVISIBLE
    }

    private var isChecked = false

    init {
        // Both views are inserted at index 0, so the indicator, added second, ends up first,
        // followed by the spacer and then the inherited children; a height of -1 is MATCH_PARENT,
        // so both span the full item height.
        addView(
            Space(context), 0,
            ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.future_menu_indicator_margin), -1)
        )
        addView(
            indicator, 0,
            ViewGroup.LayoutParams(resources.getDimensionPixelSize(R.dimen.future_menu_indicator_width), -1)
        )
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        isChecked = checked
        // INVISIBLE rather than GONE keeps the indicator's width reserved, so checking an item
        // does not shift its icon and text sideways.
        indicator.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        isSelected = gainFocus
        findViewById<View>(R.id.design_menu_item_text).isSelected = gainFocus
    }

    override fun initialize(itemData: MenuItemImpl, menuType: Int) {
        super.initialize(itemData, menuType)
        // The view takes its menu item's id, so it can be found by that id in the view hierarchy.
        id = itemData.itemId
    }
}
