/*
 * Opens the movie details destination from the home fragment when a movie item is chosen, passing
 * the title's id as the only navigation argument.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviePresenterNavigator(
    private val fragment: HomeFragment
) : (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureMovieBinding, item: VideoTitle, itemInfo: ItemPresenter.ItemInfo) {
        // The fragment must be hosted in a navigation host, otherwise findNavController throws an
        // IllegalStateException.
        fragment.findNavController().navigate(
            HomeFragmentDirections.actionHomeToMovieDetails(
                item.id
            )
        )
    }
}
