/*
 * Handles picking a TV show item from the playback screen by navigating, through the fragment's
 * NavController, to that show's details with the TV shows catalog's generated action.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.ui.fragment.TvShowsCatalogFragmentDirections
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.Unit

internal class TvShowPresenterNavigation(private val fragment: TvShowEpisodePlaybackFragment) :
    (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, info: ItemPresenter.ItemInfo) {
        // Only the show's id goes into the navigation arguments; the item binding and item info
        // are ignored.
        fragment.findNavController().navigate(
            TvShowsCatalogFragmentDirections.actionTvShowsToTvShowDetails(
                tvShow.id
            )
        )
    }
}
