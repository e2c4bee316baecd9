/*
 * Serves as an episode item's action: invoking it gets the home fragment's nav controller and
 * navigates to episode playback with three ids taken from the episode.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodePlaybackNavigator(private val fragment: HomeFragment) :
    (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit {

    /**
     * Ids go grandparent first, then parent, then the episode itself, reached through
     * episode.parent.parent.
     */
    override fun invoke(
        binding: ItemEllasTvShowEpisodeBinding,
        episode: TvShowEpisode,
        itemPresenter: ItemPresenter.ItemInfo
    ) = fragment.findNavController().navigate(
        HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
            episode.parent.parent.id,
            episode.parent.id,
            episode.id
        )
    )
}
