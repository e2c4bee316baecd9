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
        return (millis * widthPerHour / TimeUnit.HOURS.toMillis(1)).toInt()
    }

    /**
     * The info line of a program: its time span, its length and whether it can be watched again.
     */
    @JvmStatic
    fun getProgramTags(context: Context, program: TvChannelProgram?): String {
        program ?: return ""
        val minutes = program.durationMinutes.toInt()
        return listOfNotNull(
            program.getTimeLabel(context),
            context.resources.getQuantityString(R.plurals.minutes, minutes, minutes),
            context.getString(R.string.catchup_tv).takeIf { program.isCatchupAvailable },
        ).joinToString(" · ")
    }
}
