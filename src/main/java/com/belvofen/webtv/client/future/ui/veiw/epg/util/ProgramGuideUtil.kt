package com.belvofen.webtv.client.future.ui.veiw.epg.util

import android.content.Context
import com.belvofen.webtv.client.R
import java.util.concurrent.TimeUnit

object ProgramGuideUtil {

    /**
     * Width in pixels that a time span takes in the guide grid and the timeline.
     */
    @JvmStatic
    fun convertMillisToPixel(context: Context, millis: Long): Int {
        val widthPerHour = context.resources.getDimensionPixelSize(R.dimen.programguide_table_width_per_hour)
        return (millis * widthPerHour / TimeUnit.HOURS.toMillis(1)).toInt()
    }
}
