/*
 * Handles a tap on a TV show item in the search screen by navigating from that screen to the
 * show's details, passing only the show's id as the destination argument.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowClickAction(
    private val fragment: SearchFragment,
) : (
    @ParameterName("binding") ViewFutureMovieBinding,
    @ParameterName("tvShow") TvShow,
    @ParameterName("itemInfo") ItemPresenter.ItemInfo,
) -> Unit {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        tvShow: TvShow,
        itemInfo: ItemPresenter.ItemInfo,
    ) {
        // The fragment's own navigation controller performs the move, so the fragment must be
        // hosted in a navigation graph when the click arrives.
        fragment.findNavController().navigate(
            SearchFragmentDirections.actionSearchToTvShowDetails(
                tvShow.id,
            ),
        )
    }
}
