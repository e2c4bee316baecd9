/*
 * Turns a click on a TV show card into navigation from the current show's details screen to the
 * details of the clicked show, passing only its id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// Opens the details screen of the clicked TV show.
internal class TvShowNavigator(
    private val fragment: TvShowDetailsFragment,
) : ((ViewFutureMovieBinding, TvShow, ItemInfo) -> Unit) {

    /**
     * The binding and item info are unused; the tvShow id alone decides the destination.
     */
    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, itemInfo: ItemInfo) {
        // Uses the hosting fragment's NavController, so this must run while that fragment is
        // attached.
        fragment.findNavController().navigate(
            TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowDetails(
                tvShow.id
            )
        )
    }
}
