/*
 * Navigates from the season details fragment to episode playback when given an episode, ignoring
 * the binding and ItemInfo it also receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EpisodePlaybackNavigator(
    private val fragment: SeasonDetailsFragment
) : Function3<ViewFutureTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureTvShowEpisodeBinding,
        episode: TvShowEpisode,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The action gets three ids in order: the episode's grandparent, its parent, then the
        // episode itself; findNavController throws if the fragment is not hosted by a NavHost.
        this.fragment.findNavController().navigate(SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowEpisodePlayback(
            episode.parent.parent.id,
            episode.parent.id,
            episode.id
        ))
    }
}
