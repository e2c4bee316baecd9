/*
 * Handles a TV show tap in the favorites catalog by navigating from that fragment to the show's
 * details screen, passing only the show's id; the binding and item info are ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowClickAction(
    private val fragment: FavoritesCatalogFragment,
) : (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, itemInfo: ItemPresenter.ItemInfo) =
        fragment.findNavController().navigate(
            FavoritesCatalogFragmentDirections.actionMyListToTvShowDetails(
                tvShow.id
            )
        )
}
