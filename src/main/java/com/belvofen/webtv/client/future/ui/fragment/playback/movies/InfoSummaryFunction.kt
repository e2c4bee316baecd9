/*
 * Builds a one-line movie summary from the year, the formatted duration and the comma-joined tags,
 * separated by bullets, leaving out a null year, a missing title or blank tags.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import java.util.concurrent.TimeUnit

internal class InfoSummaryFunction(private val fragment: MoviePlaybackFragment) :
    (Pair<VideoTitle?, Long>) -> String {
    override fun invoke(titleDurationPair: Pair<VideoTitle?, Long>): String {
        val durationHours = TimeUnit.MILLISECONDS.toHours(titleDurationPair.second)
        // A duration under an hour, such as 59 minutes giving 0 hours, uses the format without
        // hours.
        val timeFormat = if (durationHours > 0) fragment.timeFormat else fragment.timeFormatNoHours
        return listOf(
            titleDurationPair.first?.year?.toString(),
            timeFormat.format(titleDurationPair.second),
            titleDurationPair.first?.tags?.joinToString(", ")?.ifBlank { null }
        ).filterNotNull().joinToString(" • ")
    }
}
