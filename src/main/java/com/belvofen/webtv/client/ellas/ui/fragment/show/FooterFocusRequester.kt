/*
 * Moves focus to the playback footer's root view after a delay.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.databinding.ViewEllasEpisodePlaybackFooterBinding
import com.belvofen.webtv.client.ellas.util.postDelayed

class FooterFocusRequester(private val binding: ViewEllasEpisodePlaybackFooterBinding) : (Boolean) -> Unit {
    /**
     * The isReady flag is ignored; focus is requested after the 500 delay whether it is true or
     * false.
     */
    override fun invoke(isReady: Boolean) {
        binding.root.postDelayed(500) {
            it.requestFocus()
        }
    }
}
