/*
 * Turns a playback position in milliseconds into a label, using one of the fragment's two time
 * formats.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import java.util.concurrent.TimeUnit

internal class PositionLabelFormatter(private val fragment: TvShowEpisodePlaybackFragment) :
    (Long) -> String {

    override fun invoke(position: Long): String = when {
        // toHours truncates, so 3,599,999 ms gives 0 and the short format; 3,600,000 ms gives 1
        // and the format with hours.
        TimeUnit.MILLISECONDS.toHours(position) < 1 -> fragment.timeFormatWithoutHOurs.format(position)
        else -> fragment.timeFormatWithHOurs.format(position)
    }

}
