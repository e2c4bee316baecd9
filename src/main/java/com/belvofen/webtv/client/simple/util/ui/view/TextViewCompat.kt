/*
 * A text view that reads its compound drawables from custom start/top/end/bottom attributes. On
 * every size change, it passes each compound drawable through convert, using the height or width
 * minus vertical padding as both dimensions. When focusable, it is fully opaque and selected while
 * focused, and at 0.75 alpha otherwise. The selected state set from outside is kept in wasSelected
 * and restored when focus leaves.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import kotlin.math.min

class TextViewCompat : SubpixelTextView {
    /**
     * Holds the last value passed through the overridden setSelected. Focus gain calls
     * super.setSelected directly, so this value is not overwritten.
     */
    private var wasSelected = false

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(
        context = context,
        attrs = attrs,
        android.R.attr.textViewStyle,
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TextViewCompat).run {
                // An id of 0 gives null for that slot.
                val left = this@TextViewCompat.getDrawable(getResourceId(R.styleable.TextViewCompat_compatDrawableStart, 0))
                val top = this@TextViewCompat.getDrawable(getResourceId(R.styleable.TextViewCompat_compatDrawableTop, 0))
                val end = this@TextViewCompat.getDrawable(getResourceId(R.styleable.TextViewCompat_compatDrawableEnd, 0))
                val bottom = this@TextViewCompat.getDrawable(getResourceId(R.styleable.TextViewCompat_compatDrawableBottom, 0))
                // Goes through the override below, which also requests a layout.
                setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, end, bottom)
                recycle()
            }
        }

        if (isFocusable) {
            // Assigning isSelected goes through the overridden setSelected, which already updates
            // wasSelected.
            isSelected = isFocused
            alpha = if (isFocused) 1f else 0.75f
        }

        // Also covers views that are not focusable, which skip the block above.
        wasSelected = isSelected
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val drawables = compoundDrawablesRelative
        // Worked example: at 300×48 with top and bottom padding of 8, size is 48 − 16 = 32, so
        // each drawable is converted at 32×32.
        val size = min(w, h) - paddingTop - paddingBottom
        val resources = resources
        // Relative drawables are used only when every slot is set
        if (drawables.isNotEmpty() && drawables.all { it != null }) {
            val left = drawables.getOrNull(0)?.let { it.convert(resources, size, size) }
            val top = drawables.getOrNull(1)?.let { it.convert(resources, size, size) }
            val end = drawables.getOrNull(2)?.let { it.convert(resources, size, size) }
            val bottom = drawables.getOrNull(3)?.let { it.convert(resources, size, size) }
            // This relative setter is overridden here and also calls requestLayout.
            setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, end, bottom)
        } else {
            val drawables = compoundDrawables
            val left = drawables.getOrNull(0)?.let { it.convert(resources, size, size) }
            val top = drawables.getOrNull(1)?.let { it.convert(resources, size, size) }
            val end = drawables.getOrNull(2)?.let { it.convert(resources, size, size) }
            val bottom = drawables.getOrNull(3)?.let { it.convert(resources, size, size) }
            // Null slots stay null. This absolute setter is not overridden here.
            setCompoundDrawablesWithIntrinsicBounds(left, top, end, bottom)
        }
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        // A new layout pass is requested so the view is measured again with the new drawables.
        requestLayout()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?,
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        // Same as the resource-id overload: a layout pass is requested after the drawables change.
        requestLayout()
    }

    override fun onFocusChanged(
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        // Views that are not focusable keep their alpha and selection as they are.
        if (!isFocusable) {
            return
        }

        alpha = if (focused) 1f else 0.75f
        if (focused) {
            // Calls super to bypass the override, so wasSelected keeps its value from before
            // focus. For example, if the view was unselected, gaining focus selects it and losing
            // focus unselects it again.
            super.setSelected(true)
        } else {
            super.setSelected(wasSelected)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // A call made while focused also updates the value that is restored when focus leaves.
        wasSelected = selected
    }

    private fun getDrawable(resId: Int): Drawable? {
        // An id of 0 returns null without a resource lookup.
        return if (resId != 0) {
            context.getDrawableCompat(resId)
        } else {
            null
        }
    }
}
