/*
 * CropImageView that schedules one extra redraw one second after each new drawable is set.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.cesards.cropimageview.CropImageView

class ImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CropImageView(context, attrs, defStyle) {

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        postDelayed(this::invalidate, 1000)
    }
}
