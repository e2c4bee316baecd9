/*
 * Navigates from the season details screen to a TV show's details screen when invoked for a
 * clicked show; only the show's id is passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowNavigator(
    private val fragment: SeasonDetailsFragment
) : (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        tvShow: TvShow,
        info: ItemPresenter.ItemInfo
    ) {
        // findNavController throws if the fragment is not hosted by a navigation controller, so
        // this must run while the fragment is attached.
        fragment.findNavController().navigate(
            SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowDetails(
                tvShow.id
            )
        )
    }
}
