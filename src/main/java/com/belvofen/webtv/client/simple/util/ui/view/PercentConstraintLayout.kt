/*
 * A ConstraintLayout whose children can size themselves as a fraction of the device screen, with
 * the fractions read from xml attributes. The four overrides make the layout create and accept
 * only its own LayoutParams, so inflated children go through the (Context, AttributeSet)
 * constructor that reads the fractions. Setting a fraction at once overwrites width or height in
 * pixels, and a negative fraction restores WRAP_CONTENT.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvofen.webtv.client.R
import kotlin.properties.Delegates

class PercentConstraintLayout : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returning false for plain ConstraintLayout params makes the framework convert them through
     * generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams =
        LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
        LayoutParams(p)

    /**
     * The (Context, AttributeSet) constructor reads
     * widthPercent and heightPercent from xml
     * */
    class LayoutParams : ConstraintLayout.LayoutParams {
        // Fraction of the display width: 0.5 on a 1920-pixel-wide screen gives width 960, and
        // toInt truncates. The default -1 means unset, and the observer acts only on a change, so
        // assigning -1 again leaves width as it is.
        var widthPercent: Float by Delegates.observable(-1f) { _, old, new ->
            if (old != new) {
                // Resources.getSystem() describes the whole display rather than this layout, so
                // the fraction is of the screen size.
                val screenW: Int = Resources.getSystem().displayMetrics.widthPixels
                this.width = if (new < 0) WRAP_CONTENT else (screenW * new).toInt()
            }
        }
        var heightPercent: Float by Delegates.observable(-1f) { _, old, new ->
            if (old != new) {
                val screenH: Int = Resources.getSystem().displayMetrics.heightPixels
                this.height = if (new < 0) WRAP_CONTENT else (screenH * new).toInt()
            }
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ConstraintLayout.LayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams?) : super(source)

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            attrs?.let {
                val styledAttributes = c.obtainStyledAttributes(it, R.styleable.PercentConstraintLayout_Layout)
                // The current value is the fallback, so a missing attribute keeps -1 and the
                // observer does nothing.
                widthPercent = styledAttributes.getFloat(R.styleable.PercentConstraintLayout_Layout_layout_widthPercent, widthPercent)
                heightPercent = styledAttributes.getFloat(R.styleable.PercentConstraintLayout_Layout_layout_heightPercent, heightPercent)
                styledAttributes.recycle()
            }
        }
    }
}
