/*
 * Draws its dots in dispatchDraw after the pages, and a page-change listener invalidates the view
 * so the filled dot follows the current page.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A pager that draws one dot per page along its bottom edge, the current page's dot filled.
 */
class IndicatorViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val spacing = 16 * density
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Unselected dots are white at half opacity.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x80, 0xFF, 0xFF, 0xFF) }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = adapter?.count ?: 0
        if (count < 2) return
        // The pager's canvas is scrolled with its pages, so the dots are placed from scrollX.
        val startX = scrollX + (width - (count - 1) * spacing) / 2
        val y = height - 3 * radius
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * spacing, y, radius, if (i == currentItem) selectedPaint else paint)
        }
    }
}
