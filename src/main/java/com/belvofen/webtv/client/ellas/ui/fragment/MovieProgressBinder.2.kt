/*
 * Serves as the bind callback for movie rows: for a row's binding and its VideoTitle, it looks up
 * that title's playback progress in the fragment's model by id and sets it on the binding.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

internal class MovieProgressBinder(private val fragment: HomeFragment) :
    Function3<ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ItemEllasMovieBinding, movie: VideoTitle, info: ItemPresenter.ItemInfo) {
        binding.progress = fragment.model.findPlaybackProgress(movie.id)
    }
}
