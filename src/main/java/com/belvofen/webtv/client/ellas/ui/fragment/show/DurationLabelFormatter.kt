/*
 * Formats a millisecond duration with one of the fragment's two time formats.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import java.util.concurrent.TimeUnit

class DurationLabelFormatter(private val fragment: TvShowEpisodePlaybackFragment) : (Long) -> String {

    override fun invoke(position: Long): String {
        // toHours truncates, so 3,599,999 ms gives 0 and uses the short format, while 3,600,000 ms
        // gives 1 and adds hours.
        return if (TimeUnit.MILLISECONDS.toHours(position) < 1) {
            fragment.timeFormatWithoutHOurs.format(position)
        } else {
            fragment.timeFormatWithHOurs.format(position)
        }
    }
}
