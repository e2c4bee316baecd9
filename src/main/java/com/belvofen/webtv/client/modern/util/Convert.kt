/*
 * Converts between dp and px with the system display density rather than that of an app context.
 */
package com.belvofen.webtv.client.modern.util

import android.content.res.Resources

/**
 * Density conversions on the system display metrics.
 */
object Convert {
    /**
     * Truncates toward zero: 10.5 dp at density 1.5 is 15.75 and becomes 15 px.
     */
    fun toPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun toDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
