/*
 * Toggles playback controls: records the flag on the fragment and moves focus between the surface
 * and recommendedMovies.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

class ControlsStateHandler(
    private val binding: ViewPlaybackFinishingFutureBinding,
    private val fragment: MoviePlaybackFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // The surface is focusable only when controls are disabled; true makes it unfocusable.
        binding.surface.isFocusable = !enabled
        fragment.areControlsEnabled = enabled

        if (enabled) {
            binding.recommendedMovies.postRequestFocus()
        }
    }
}
