/*
 * Sets up focus handling for a movie tile: gaining focus posts the tile's title as the fragment's
 * selected movie and shows its background, while losing focus hides the background.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BindMovieFocus(private val fragment: MoviePlaybackFragment) : ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) {
    override fun invoke(binding: ViewFutureMovieBinding, videoTitle: VideoTitle, info: ItemPresenter.ItemInfo) {
        binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (focused) fragment.selectedMovie.postValue(videoTitle)
            binding.background.visibility = if (focused) View.VISIBLE else View.INVISIBLE
        }
        // Fires the listener once right away, so a rebound view matches its current focus state.
        binding.root.onFocusChangeListener?.onFocusChange(binding.root, binding.root.isFocused)
    }
}
