/*
 * Hands an episode, null included, unchanged to the binding's setNextEpisode, so the binding can
 * be driven by any function from episode to Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding

internal class NextEpisodeSetter(private val binding: ViewTvShowPlaybackFinishingFutureBinding): (TvShowEpisode?) -> Unit {
    override fun invoke(episode: TvShowEpisode?) {
        binding.setNextEpisode(episode)
    }
}
