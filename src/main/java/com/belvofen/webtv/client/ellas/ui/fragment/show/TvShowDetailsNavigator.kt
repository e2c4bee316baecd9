/*
 * Opens the details screen for the chosen TV show from the playback fragment, through the
 * fragment's navigation controller.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowDetailsNavigator(private val fragment: TvShowEpisodePlaybackFragment) : (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasMovieBinding, tvShow: TvShow, itemInfo: ItemPresenter.ItemInfo) {
        // Only the show's id reaches the navigation action; the binding and item info are ignored.
        fragment.findNavController().navigate(TvShowCatalogFragmentDirections.actionTvShowsToTvShowDetails(tvShow.id))
    }
}
