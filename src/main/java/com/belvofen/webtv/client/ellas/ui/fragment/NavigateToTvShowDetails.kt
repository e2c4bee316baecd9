/*
 * Handler that opens the TV show details screen from the favorites catalog, passing only the
 * show's id; binding and item info are ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class NavigateToTvShowDetails(
    private val fragment: FavoritesCatalogFragment
) : (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewEllasMovieBinding, tvShow: TvShow, itemInfo: ItemPresenter.ItemInfo) {
        // Needs the fragment attached to a navigation host, or findNavController throws.
        fragment.findNavController().navigate(
            FavoritesCatalogFragmentDirections.actionMyListToTvShowDetails(tvShow.id)
        )
    }
}
