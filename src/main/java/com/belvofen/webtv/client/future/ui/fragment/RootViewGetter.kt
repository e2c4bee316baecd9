/*
 * Turns a TV channel view binding into its root FrameLayout, for callers that expect a function.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.widget.FrameLayout
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding

private object RootViewGetter : (ViewFutureTvChannelBinding) -> FrameLayout {
    override fun invoke(binding: ViewFutureTvChannelBinding): FrameLayout = binding.rootView
}
