/*
 * Serves as the selection callback for movie rows, navigating from the home screen to the movie
 * details destination with the chosen title's id as the navigation argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

internal class MovieSelectedHandler(private val fragment: HomeFragment) :
    Function3<ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ItemEllasMovieBinding, movie: VideoTitle, info: ItemPresenter.ItemInfo) {
        // Navigation goes through the fragment's own NavController, so the fragment must sit
        // inside a navigation host when a row is selected, or findNavController throws
        // IllegalStateException.
        fragment.findNavController().navigate(
            HomeFragmentDirections.actionHomeToMovieDetails(
                movie.id
            )
        )
    }
}
