package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that converts its drawables on Android 9 (API 28), where vector
 * drawables are not shown correctly.
 *
 * Just use this compat version in all cases
 */
class ImageViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Conversion needs the real size, so drawables are rebuilt here once width and height are
     * known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Calls super directly so requestLayout is not triggered again from inside the size
        // change.
        super.setImageDrawable(drawable?.convert(resources, w, h))
        super.setBackground(background?.convert(resources, w, h))
    }

    public override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        requestLayout()
    }

    /**
     * Once the size is known the new drawable is converted right away; before that,
     * requesting layout makes onSizeChanged run, where the new drawable gets converted.
     */
    public override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(if (width > 0 && height > 0) drawable?.convert(resources, width, height) else drawable)
        requestLayout()
    }

    override fun setImageResource(resId: Int) {
        // A zero id clears the image through the overridden setter, so a layout pass is still
        // requested.
        if (resId != 0) {
            super.setImageResource(resId)
        } else {
            setImageDrawable(null)
        }
    }

    companion object {
        const val TAG = "ImageViewCompat"
    }
}
