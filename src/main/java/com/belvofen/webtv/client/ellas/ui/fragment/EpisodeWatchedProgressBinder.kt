/*
 * Serves as an episode item action that sets the item's watched progress from the home fragment's
 * model, looked up by the episode's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeWatchedProgressBinder(private val fragment: HomeFragment) :
    (ItemEllasTvShowEpisodeBinding, TvShowEpisode, ItemPresenter.ItemInfo) -> Unit {

    /**
     * The lookup result goes to the binding as is; no default is applied here.
     */
    override fun invoke(
        binding: ItemEllasTvShowEpisodeBinding,
        episode: TvShowEpisode,
        itemPresenter: ItemPresenter.ItemInfo
    ) = binding.setWatchedProgress(fragment.model.findPlaybackProgressForEpisode(episode.id))
}
