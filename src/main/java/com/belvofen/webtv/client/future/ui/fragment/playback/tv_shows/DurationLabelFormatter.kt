/*
 * Formats a millisecond duration with the fragment's hour-less format when it is below one whole
 * hour, and with its hour format otherwise; toHours truncates, so 3,599,999 ms still takes the
 * hour-less format.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import java.util.concurrent.TimeUnit.MILLISECONDS

internal class DurationLabelFormatter(private val fragment: TvShowEpisodePlaybackFragment): (Long) -> String {
    override fun invoke(duration: Long): String {
        return if (MILLISECONDS.toHours(duration) < 1) fragment.timeFormatWithoutHOurs.format(duration) else fragment.timeFormatWithHOurs.format(duration)
    }
}
