/*
 * Returns the rootView frame layout held by a TV channel view binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.widget.FrameLayout
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding

private object TvChannelRootView : (ViewFutureTvChannelBinding) -> FrameLayout {
    override fun invoke(binding: ViewFutureTvChannelBinding): FrameLayout {
        return binding.rootView
    }
}
