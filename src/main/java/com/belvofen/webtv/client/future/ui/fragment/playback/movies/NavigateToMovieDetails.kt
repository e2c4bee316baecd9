/*
 * Opens the movie details destination for a chosen title by navigating with the playback
 * fragment's NavController.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class NavigateToMovieDetails(private val fragment: MoviePlaybackFragment) : ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) {
    override fun invoke(binding: ViewFutureMovieBinding, videoTitle: VideoTitle, info: ItemPresenter.ItemInfo) {
        // The action built by MoviePlaybackFragmentDirections receives only the title's id as its
        // argument.
        fragment.findNavController().navigate(MoviePlaybackFragmentDirections.actionMoviePlaybackToMovieDetails(videoTitle.id))
    }
}
