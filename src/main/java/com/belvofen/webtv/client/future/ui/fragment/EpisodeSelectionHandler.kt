/*
 * Handles a chosen TV show episode by navigating from the home fragment to episode playback, using
 * that fragment's NavController.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeSelectionHandler(private val fragment: HomeFragment) :
    (ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFutureTvShowEpisodeBinding,
        episode: TvShowEpisode,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The three ids go from outermost to innermost: episode.parent.parent, then
        // episode.parent, then the episode itself, in the order the action's arguments take them.
        fragment.findNavController().navigate(
            HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
                episode.parent.parent.id,
                episode.parent.id,
                episode.id
            )
        )
    }

}
