/*
 * Opens the movie details screen from SearchFragment; its invoke signature has the same binding,
 * title and item info shape as the click handlers above.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieDetailsNavigator(
    private val fragment: SearchFragment
) : (ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewEllasMovieBinding, videoTitle: VideoTitle, itemInfo: ItemPresenter.ItemInfo) {
        // findNavController throws IllegalStateException if the fragment is not hosted in a
        // navigation graph; only the title's id is passed on.
        fragment.findNavController().navigate(
            SearchFragmentDirections.actionSearchToMovieDetails(videoTitle.id)
        )
    }
}
