/*
 * Navigates from the favorites catalog fragment to the movie details destination for the tapped
 * video, using the generated Safe Args directions with the video's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class NavigateToMovieDetails(private val fragment: FavoritesCatalogFragment) :
    Function3<ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewEllasMovieBinding, video: VideoTitle, info: ItemPresenter.ItemInfo) {
        // Only the id travels as the navigation argument; binding and info are ignored.
        fragment.findNavController().navigate(FavoritesCatalogFragmentDirections.actionMyListToMovieDetails(video.id))
    }
}
