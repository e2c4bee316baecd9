/*
 * Shows or hides the binding's relatedTitle view from a pair of an optional episode and a list of
 * shows.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding

internal class RelatedTitleVisibility(private val binding: ViewTvShowPlaybackFinishingFutureBinding): (Pair<TvShowEpisode?, List<TvShow>>) -> Unit {
    override fun invoke(pair: Pair<TvShowEpisode?, List<TvShow>>) {
        // Hidden only when both are absent: (null, empty) gives INVISIBLE, while (null, one show)
        // or (an episode, empty) gives VISIBLE; INVISIBLE keeps the view's layout space, unlike
        // GONE.
        val isInvisible = pair.first == null && pair.second.isEmpty()
        binding.relatedTitle.visibility = if (isInvisible) INVISIBLE else VISIBLE
    }
}
