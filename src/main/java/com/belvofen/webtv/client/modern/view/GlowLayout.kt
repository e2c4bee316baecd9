/*
 * A ConstraintLayout that strokes a focus frame over its children after they are drawn. Both
 * setters invalidate, so a new colour or flag shows at once. The frame is skipped when glow is
 * disabled, the view lacks focus or the colour is fully transparent.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

/**
 * A ConstraintLayout that draws a glow frame in [glowColor] around its children while
 * [isGlowEnabled] and it holds the focus (the presenters set the colour on any focus change).
 */
open class GlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The frame is inset by half this width (3 px), so the whole 6 px stroke lies inside the
        // view's bounds.
        strokeWidth = 6f
    }

    var glowColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    var isGlowEnabled = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // ViewGroups are marked as not drawing by default; this clears that flag.
        setWillNotDraw(false)
    }

    fun setGlowColorRes(@ColorRes colorRes: Int) {
        glowColor = ContextCompat.getColor(context, colorRes)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // A fully transparent colour, including the default, skips drawing entirely.
        if (isGlowEnabled && hasFocus() && Color.alpha(glowColor) != 0) {
            paint.color = glowColor
            // Drawn after super.dispatchDraw, so the frame lies on top of the children.
            canvas.drawRect(3f, 3f, width - 3f, height - 3f, paint)
        }
    }
}
