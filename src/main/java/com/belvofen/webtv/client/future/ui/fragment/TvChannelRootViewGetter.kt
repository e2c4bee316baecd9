/*
 * Singleton function returning a channel item binding's rootView, typed as a nullable FrameLayout.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.widget.FrameLayout
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding

object TvChannelRootViewGetter : (ViewFutureTvChannelBinding) -> FrameLayout? {
    override fun invoke(binding: ViewFutureTvChannelBinding) = binding.rootView
}
