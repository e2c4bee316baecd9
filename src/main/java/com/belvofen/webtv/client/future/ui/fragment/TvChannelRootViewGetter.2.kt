/*
 * A stateless function object that returns the rootView FrameLayout of a TV channel item binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.widget.FrameLayout
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding

object TvChannelRootViewGetter : (ViewFutureTvChannelBinding) -> FrameLayout {

    override fun invoke(binding: ViewFutureTvChannelBinding): FrameLayout = binding.rootView

}
