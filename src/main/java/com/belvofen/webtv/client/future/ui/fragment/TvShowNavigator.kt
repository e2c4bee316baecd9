/*
 * Serves as a three-argument item callback that opens the details screen for a TV show through the
 * home fragment's navigation controller.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter


class TvShowNavigator(
    private val fragment: HomeFragment
) : Function3<ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, itemInfo: ItemPresenter.ItemInfo) {
        // Only the show's id is passed on; the binding and item info are ignored, and
        // findNavController needs the fragment to be hosted by a navigation host or it throws.
        fragment.findNavController().navigate(HomeFragmentDirections.actionHomeToTvShowDetails(tvShow.id))
    }
}
