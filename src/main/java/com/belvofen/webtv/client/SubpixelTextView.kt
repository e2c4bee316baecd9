/*
 * A TextView whose paint always keeps the subpixel text flag: each constructor adds it, and
 * setPaintFlags ORs it back in.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class SubpixelTextView: AppCompatTextView {
    constructor(context: Context) : super(context) {
        super.setPaintFlags(paintFlags or Paint.SUBPIXEL_TEXT_FLAG)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setPaintFlags(paintFlags or Paint.SUBPIXEL_TEXT_FLAG)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        super.setPaintFlags(paintFlags or Paint.SUBPIXEL_TEXT_FLAG)
    }

    /**
     * Callers cannot clear the flag; for example, setPaintFlags(0) still leaves SUBPIXEL_TEXT_FLAG
     * set.
     */
    override fun setPaintFlags(flags: Int) {
        super.setPaintFlags(flags or Paint.SUBPIXEL_TEXT_FLAG)
    }
}
