/*
 * Loads the poster image of the playback-finishing view from an episode's first background.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import kotlin.Unit

internal class EpisodePosterBinder(private val binding: ViewTvShowPlaybackFinishingFutureBinding) :
    (TvShowEpisode?) -> Unit {

    override fun invoke(episode: TvShowEpisode?) {
        // A null episode, missing backgrounds or an empty list all give a null url, which is still
        // passed to loadUrl.
        val url = episode?.backgrounds?.firstOrNull()?.path
        binding.poster.loadUrl(url)
    }
}
