/*
 * A frame layout that animates over 100 ms to scaleFactor and focusedAlpha when it gains focus,
 * and back to scale 1 and unfocusedAlpha when it loses focus. The three values default to 1.2, 1
 * and 1 and can be overridden from XML. Each focus change also pushes the selected state down to
 * every descendant, so child views and drawables can react to focus.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belvofen.webtv.client.R

open class ScaleFrameLayout : FrameLayout {
    var scaleFactor = 1.2f

    var unfocusedAlpha = 1f
    var focusedAlpha = 1f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ScaleFrameLayout).apply {
                // The current field value is passed as the default, so an absent attribute keeps
                // the initializer value.
                scaleFactor = getFloat(R.styleable.ScaleFrameLayout_scaleFactor, scaleFactor)

                unfocusedAlpha = getFloat(R.styleable.ScaleFrameLayout_unfocusedAlpha, unfocusedAlpha)
                focusedAlpha = getFloat(R.styleable.ScaleFrameLayout_focusedAlpha, focusedAlpha)

                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Puts the pivot at the centre so scaling grows the view evenly on all sides. It is
        // recomputed on every resize.
        pivotX = w / 2f
        pivotY = h / 2f

        // Scale is set without animation here, so a view that is already focused when it is laid
        // out appears enlarged straight away.
        scaleX = if (isFocused) scaleFactor else 1f
        scaleY = if (isFocused) scaleFactor else 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applies the starting alpha without animation, since no focus change has happened yet.
        alpha = if (isFocused) focusedAlpha else unfocusedAlpha
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?,
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            animate()
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .alpha(focusedAlpha)
                .setDuration(100)
                .start()
        } else {
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(unfocusedAlpha)
                .setDuration(100)
                .start()
        }

        // Only direct children are visited here; setChildSelected recurses into deeper levels.
        repeat(childCount) {
            setChildSelected(getChildAt(it), gainFocus)
        }
    }

    /**
     * Walks the subtree depth-first and sets isSelected on every view, including nested ViewGroups
     * themselves.
     */
    private fun setChildSelected(child: View, isSelected: Boolean) {
        child.isSelected = isSelected

        if (child is ViewGroup) {
            repeat(child.childCount) {
                setChildSelected(child.getChildAt(it), isSelected)
            }
        }
    }
}
