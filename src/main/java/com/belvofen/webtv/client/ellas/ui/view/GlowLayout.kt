/*
 * Draws a blurred rectangle of the primary color around the layout's bounds before its children
 * are drawn. Toggling isGlowEnabled triggers a redraw only when the value actually changes.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R

/**
 * Constraint layout that draws a soft glow around its bounds while [isGlowEnabled] is set, as the
 * focused cards and the home player frame do.
 */
open class GlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 12 dp converted to pixels; at density 2 this is 24 px.
     */
    private val glowRadius = 12f * resources.displayMetrics.density

    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primary)
        // OUTER blur paints nothing inside the shape and a fuzzy edge outside it, so the glow
        // shows only around the bounds.
        maskFilter = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.OUTER)
    }

    private val glowRect = RectF()

    var isGlowEnabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    init {
        // The glow is drawn outside the children, so the layout draws itself and its parent must
        // not clip it away.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * The glow is drawn before the children, so they paint over it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (isGlowEnabled) {
            glowRect.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRect(glowRect, glowPaint)
        }
        super.dispatchDraw(canvas)
    }
}
