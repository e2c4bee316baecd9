/*
 * Acts as a visibility callback: when passed true, it gives the player adapter the content state's
 * stream source with the analytics data, and when passed false it does nothing.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.mux.stats.sdk.core.model.CustomerVideoData

private class MediaStreamToggle(
    private val fragment: TvChannelPlaybackFragment,
    private val state: StateViewModel.State,
    private val analytics: CustomerVideoData
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            // The state must be a ContentState with a non-null source, or the cast or the !!
            // throws.
            fragment.playerAdapter.setMediaStream(
                (state as TvChannelPlaybackViewModel.ContentState).source!!,
                analytics
            )
        }
    }
}
