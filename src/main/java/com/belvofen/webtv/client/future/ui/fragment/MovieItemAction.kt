/*
 * Opens the details screen for a chosen video title from the search screen, using the fragment's
 * navigation controller and passing the title's id as the navigation argument.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

internal class MovieItemAction(
    private val fragment: SearchFragment
) : Function3<ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewFutureMovieBinding, videoTitle: VideoTitle, itemInfo: ItemPresenter.ItemInfo) {
        // The fragment must sit inside a navigation host when this runs, or findNavController
        // throws.
        fragment.findNavController()
            .navigate(SearchFragmentDirections.actionSearchToMovieDetails(videoTitle.id))
    }
}
