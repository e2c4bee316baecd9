/*
 * Formats a millisecond playback position with one of the fragment's two time formats.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import java.util.concurrent.TimeUnit

class PositionLabelFormatter(private val fragment: TvShowEpisodePlaybackFragment) : (Long) -> String {
    override fun invoke(position: Long): String {
        // With truncation, 59:59.999 (3,599,999 ms) stays short, and one hour (3,600,000 ms)
        // switches to the format with hours.
        return if (TimeUnit.MILLISECONDS.toHours(position) < 1) {
            fragment.timeFormatWithoutHOurs.format(position)
        } else {
            fragment.timeFormatWithHOurs.format(position)
        }
    }
}
