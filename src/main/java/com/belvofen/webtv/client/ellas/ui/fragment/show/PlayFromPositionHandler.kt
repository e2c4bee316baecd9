/*
 * Sends a position to the fragment's playFromPositionWithDialog, as a (Long) -> Unit function.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

class PlayFromPositionHandler(private val fragment: TvShowEpisodePlaybackFragment) : (Long) -> Unit {
    override fun invoke(position: Long) {
        fragment.playFromPositionWithDialog(position)
    }
}
