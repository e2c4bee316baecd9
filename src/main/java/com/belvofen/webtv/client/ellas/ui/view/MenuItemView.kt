/*
 * Focusable menu row inflated from a layout holding a checked-state indicator, an icon and a
 * title, sized from styled attributes or fallback values. Focus drives its look: gaining focus
 * marks the icon and title selected and switches the title to a heavier, larger font. The checked
 * state lives in the indicator's visibility. Selected, activated and enabled states are forwarded
 * to the child views rather than kept on the row. show and hide fade the row and use INVISIBLE, so
 * it keeps its space.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.Convert

class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    Checkable {

    /**
     * Inflating with this as root attaches the layout's views to this row and returns the row, so
     * the lookups below search its children.
     */
    private val itemView = LayoutInflater.from(context).inflate(R.layout.view_ellas_menu_item, this)

    private val indicator = itemView.findViewById<View>(R.id.indicator)
    private val icon = itemView.findViewById<ImageView>(R.id.icon)
    private val title = itemView.findViewById<TextView>(R.id.title)

    private val indicatorSpacer: View = itemView.findViewById(R.id.indicatorSpacer)
    private val iconSpacer: View = itemView.findViewById(R.id.iconSpacer)

    /**
     * Merged into the drawable state while checked, so background selectors keyed on state_checked
     * follow the indicator.
     */
    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    init {
        isFocusable = true

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.MenuItemView).also { style ->
                setIconSize(style.getDimensionPixelSize(R.styleable.MenuItemView_iconSize, Convert.toPx(24.0f)))
                setIndicatorWidth(style.getDimensionPixelSize(R.styleable.MenuItemView_indicatorWidth, Convert.toPx(5.5f)))
                setIconPadding(style.getDimensionPixelSize(R.styleable.MenuItemView_iconPadding, Convert.toPx(8.0f)))
                setTitle(style.getText(R.styleable.MenuItemView_title))
                setIcon(style.getDrawable(R.styleable.MenuItemView_icon))
            }.recycle()
        } else {
            // Without attributes, the same fallback sizes as the styled path apply, and the title
            // and icon start empty.
            setIconSize(Convert.toPx(24.0f))
            setIndicatorWidth(Convert.toPx(5.5f))
            setIconPadding(Convert.toPx(8.0f))
            setTitle(null)
            setIcon(null)
        }

        // Sets the initial font from the current focus state, since onFocusChanged has not run
        // yet.
        updateFont()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Calls the overridden setSelected, so only the icon and title show the focused look and
        // the row keeps no selected flag of its own.
        isSelected = gainFocus
        updateFont(gainFocus)
    }

    private fun updateFont(focused: Boolean = isFocused) {
        setTypeface(ResourcesCompat.getFont(context, if (focused) R.font.avenir_heavy else R.font.avenir_book))
        title.setTextSize(if (focused) 16f else 15f)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates needs room in the array returned
        // by super for state_checked.
        return super.onCreateDrawableState(extraSpace + 1).also { states ->
            if (isChecked) {
                mergeDrawableStates(states, checkedStateSet)
            }
        }
    }

    /**
     * super is not called, so isSelected reads the children instead of the row's own flag.
     */
    override fun setSelected(selected: Boolean) {
        icon.isSelected = selected
        title.isSelected = selected
    }

    override fun isSelected(): Boolean = icon.isSelected && title.isSelected

    fun setTypeface(typeface: Typeface?) {
        title.setTypeface(typeface)
    }

    override fun isActivated(): Boolean = title.isActivated && icon.isActivated

    override fun setActivated(activated: Boolean) {
        title.isActivated = activated
        icon.isActivated = activated
    }

    /**
     * Reports enabled only when the title, the icon and the row itself are all enabled.
     */
    override fun isEnabled(): Boolean = title.isEnabled && icon.isEnabled && super.isEnabled()

    override fun setEnabled(enabled: Boolean) {
        title.isEnabled = enabled
        icon.isEnabled = enabled
        super.setEnabled(enabled)
    }

    /**
     * Visibility doubles as the checked flag, and INVISIBLE keeps the indicator's width reserved
     * while unchecked.
     */
    override fun isChecked(): Boolean = indicator.visibility == VISIBLE

    override fun setChecked(checked: Boolean) {
        indicator.visibility = if (checked) VISIBLE else INVISIBLE
        // Rebuilds the drawable state so onCreateDrawableState adds or drops state_checked.
        refreshDrawableState()
    }

    var isTitleVisible: Boolean
        set(value) {
            // GONE takes the title out of the layout, unlike the INVISIBLE used for the indicator
            // and the row.
            title.visibility = if (value) VISIBLE else GONE
        }
        get() = title.visibility == VISIBLE

    fun setIconSize(size: Int) {
        icon.layoutParams.width = size
        icon.layoutParams.height = size
        icon.requestLayout()
    }

    fun setIndicatorWidth(width: Int) {
        indicator.layoutParams.width = width
        indicator.requestLayout()
    }

    fun setIconPadding(padding: Int) {
        iconSpacer.layoutParams.width = padding
        // The indicator spacer is twice the icon padding; a padding of 8 px gives a 16 px spacer.
        indicatorSpacer.layoutParams.width = padding * 2
        iconSpacer.requestLayout()
        indicatorSpacer.requestLayout()
    }

    fun setTitle(title: CharSequence?) {
        this.title.setText(title)
    }

    fun setIcon(icon: Drawable?) {
        this.icon.setImageDrawable(icon)
    }

    fun setTitle(@StringRes title: Int) {
        // A resource id of 0 clears the title instead of looking up a resource.
        this.title.setText(if (title != 0) context.getText(title) else null)
    }

    fun setIcon(@DrawableRes icon: Int) {
        this.icon.setImageDrawable(if (icon != 0) AppCompatResources.getDrawable(context, icon) else null)
    }

    fun show() {
        // The early return keeps the fade from replaying when the row is already shown.
        if (isVisible) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        isVisible = true
    }

    fun hide() {
        if (!isVisible) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        isVisible = false
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    var isVisible: Boolean
        set(value) {
            // Hidden means INVISIBLE, not GONE, so a hidden row still takes up its space in the
            // layout.
            visibility = if (value) VISIBLE else INVISIBLE
        }
        get() = visibility == VISIBLE
}
