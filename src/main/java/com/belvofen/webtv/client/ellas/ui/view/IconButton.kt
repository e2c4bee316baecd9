/*
 * Draws its drawable at a fixed square size, 24 converted to pixels by default or the
 * iconButtonSize XML attribute. The iconSize setter and setImageDrawable both apply the bounds, so
 * changing either keeps the drawable at iconSize.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.Convert

class IconButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatImageButton(context, attrs, defStyle) {

    var iconSize = Convert.toPx(24f)
        set(value) {
            field = value
            drawable?.setBounds(0, 0, value, value)
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.IconButton).also { a ->
                iconSize = a.getDimensionPixelSize(R.styleable.IconButton_iconButtonSize, iconSize)
                a.recycle()
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Bounds are set before the superclass stores the drawable.
        drawable?.setBounds(0, 0, iconSize, iconSize)
        super.setImageDrawable(drawable)
    }
}
