/*
 * Singleton function with the same body as TvChannelRootViewGetter, returning the binding's
 * rootView as a nullable FrameLayout.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.widget.FrameLayout
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding

object TvChannelRootViewGetterAlt : (ViewFutureTvChannelBinding) -> FrameLayout? {
    override fun invoke(binding: ViewFutureTvChannelBinding) = binding.rootView
}
