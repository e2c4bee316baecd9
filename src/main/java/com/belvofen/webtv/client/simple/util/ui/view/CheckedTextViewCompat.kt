/*
 * A CheckedTextView that reads four compound drawables from its own styleable attributes, loads
 * them through getDrawableCompat and places them at start, top, end and bottom with intrinsic
 * bounds. When focusable, it dims itself to 75% opacity while unfocused and returns to full
 * opacity on focus, both at construction and on each later focus change.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CheckedTextView
import androidx.annotation.DrawableRes
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.getDrawableCompat

class CheckedTextViewCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : CheckedTextView(context, attrs, defStyle) {

    init {
        attrs?.also {
            val a = context.obtainStyledAttributes(it, R.styleable.CheckedTextViewCompat)
            // A resource id of 0 means the attribute is unset, and getDrawable turns it into null
            // so that side gets no drawable.
            val start = getDrawable(a.getResourceId(R.styleable.CheckedTextViewCompat_compatDrawableStart, 0))
            val top = getDrawable(a.getResourceId(R.styleable.CheckedTextViewCompat_compatDrawableTop, 0))
            val end = getDrawable(a.getResourceId(R.styleable.CheckedTextViewCompat_compatDrawableEnd, 0))
            val bottom = getDrawable(a.getResourceId(R.styleable.CheckedTextViewCompat_compatDrawableBottom, 0))
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            a.recycle()
        }

        // Sets the starting alpha, because onFocusChanged only runs on later focus changes.
        if (isFocusable) {
            alpha = if (isFocused) 1f else 0.75f
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!isFocusable) return
        alpha = if (focused) 1f else 0.75f
    }

    private fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return if (resId != 0) context.getDrawableCompat(resId) else null
    }
}
