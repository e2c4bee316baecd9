/*
 * Holds the single pixel scale shared by cells, the timeline and every scroll offset, plus the
 * text line shown under a program in the info panel.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.util

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import java.util.concurrent.TimeUnit

object ProgramGuideUtil {

    /**
     * Width in pixels that a time span takes in the guide grid and the timeline.
     */
    @JvmStatic
    fun convertMillisToPixel(context: Context, millis: Long): Int {
        val widthPerHour = context.resources.getDimensionPixelSize(R.dimen.programguide_table_width_per_hour)
        // Multiplies before dividing so the Long keeps precision, then truncates. Example at 300
        // px per hour: 45 minutes gives 2,700,000 × 300 / 3,600,000 = 225 px; a negative span
        // gives a negative width.
        return (millis * widthPerHour / TimeUnit.HOURS.toMillis(1)).toInt()
    }

    /**
     * The line the guide's info panel shows under a program: its time, its age rating and whether it
     * can be watched again.
     */
    @JvmStatic
    fun getProgramTags(context: Context, program: TvChannelProgram?): String =
        listOfNotNull(
            program?.getTimeLabel(context),
            program?.pgRating?.takeIf { it > 0 }?.let { "$it+" },
            context.getString(R.string.catchup_tv).takeIf { program?.isCatchupAvailable == true }
        ).joinToString(" · ")
}
