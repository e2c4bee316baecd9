/*
 * Click action for a movie item shown on the details screen, which opens the details screen for
 * the clicked title by passing that title's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieClickAction(
    private val fragment: MovieDetailsFragment,
) : Function3<ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        value: VideoTitle,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The controller is looked up on each click, so the fragment must still be attached to a
        // navigation host or findNavController throws IllegalStateException.
        val navController = fragment.findNavController()
        // The generated details-to-details action carries value.id as its argument.
        val directions = MovieDetailsFragmentDirections
            .actionMovieDetailsToMovieDetails(value.id)
        navController.navigate(directions)
    }
}
