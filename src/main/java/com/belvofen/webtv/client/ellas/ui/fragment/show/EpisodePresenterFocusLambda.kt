/*
 * Turns a focus change on a TV show episode row into a call on TvShowDetailsFragment. Of the four
 * arguments, only the focus flag and the binding are passed on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class EpisodePresenterFocusLambda(private val fragment: TvShowDetailsFragment) : Function4<ItemEllasTvShowDetailsBinding, TvShowEpisode, ItemInfo, Boolean, Unit> {
    override fun invoke(binding: ItemEllasTvShowDetailsBinding,
                        episode: TvShowEpisode,
                        itemInfo: ItemInfo,
                        hasFocus: Boolean) {

        // The episode and itemInfo arguments are not passed on, so the fragment sees the same call
        // for every row.
        fragment.onFocusChanged(hasFocus, binding)
    }
}
