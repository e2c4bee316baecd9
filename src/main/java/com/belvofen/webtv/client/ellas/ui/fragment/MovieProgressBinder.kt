/*
 * Fills a movie item's progress binding from the fragment's model, looked up by the movie's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieProgressBinder(
    private val fragment: FavoritesCatalogFragment
) : Function3<ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewEllasMovieBinding, movie: VideoTitle, info: ItemPresenter.ItemInfo) {
        // The model is read from the fragment on every bind rather than held here, and info is
        // unused.
        binding.progress = fragment.model.findPlaybackProgress(movie.id)
    }
}
