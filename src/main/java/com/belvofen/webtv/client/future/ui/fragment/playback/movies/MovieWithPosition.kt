/*
 * Holds a movie and, when called with a playback position, returns both together as a Pair.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

internal class MovieWithPosition(
    private val movie: VideoTitle,
) : (Long) -> Pair<VideoTitle, Long> {

    override fun invoke(position: Long): Pair<VideoTitle, Long> =
        movie to position
}
