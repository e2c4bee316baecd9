/*
 * Builds an episode's info line from a pair of episode and duration in milliseconds: year,
 * minutes, a non-blank parent title and non-blank joined tags, with null parts dropped, separated
 * by bullets.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import java.util.concurrent.TimeUnit.MILLISECONDS

internal class EpisodeTagsFormatter(private val fragment: TvShowEpisodePlaybackFragment): (Pair<TvShowEpisode?, Long>) -> String {
    override fun invoke(pair: Pair<TvShowEpisode?, Long>): String {
        return with(pair) {
            // The minutes part is always present, even for a null episode, and it truncates:
            // 90,500 ms gives 1.
            listOfNotNull(
                first?.year,
                fragment.getString(R.string.x_min, MILLISECONDS.toMinutes(second)),
                first?.parent?.title?.takeIf(String::isNotBlank),
                first?.tags?.joinToString()?.takeIf(String::isNotBlank)
            ).joinToString(" \u2022 ")
        }
    }
}
