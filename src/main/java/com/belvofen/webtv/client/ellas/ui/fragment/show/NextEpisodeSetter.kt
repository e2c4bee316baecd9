/*
 * Sets each episode it receives as the next episode on the playback-finishing binding, so an
 * episode value can drive that view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBinding

class NextEpisodeSetter(private val receiver: ViewTvShowPlaybackFinishingEllasBinding) : (TvShowEpisode) -> Unit {
    override fun invoke(next: TvShowEpisode) {
        receiver.setNextEpisode(next)
    }
}
