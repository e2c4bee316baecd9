/*
 * Loads the first background path of a title into the finishing view's background image, passing
 * null when the title, its backgrounds or the first entry is missing.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.modern.util.loadUrl

private class PlaybackBackgroundLoader(
    private val binding: ViewPlaybackFinishingFutureBinding
) : (VideoTitle?) -> Unit {
    override fun invoke(title: VideoTitle?) {
        binding.background.loadUrl(
            title?.backgrounds?.firstOrNull()?.run { path }
        )
    }
}
