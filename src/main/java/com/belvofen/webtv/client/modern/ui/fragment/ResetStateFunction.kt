/*
 * Wraps a receiver as a zero-argument function whose invoke calls resetState on it. The receiver
 * must be a TvChannelPlaybackViewModel, or invoke throws ClassCastException.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

private class ResetStateFunction(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    TvChannelPlaybackViewModel::class.java,
    "resetState",
    "resetState()V",
    0
), Function0<Any?> {

    override fun invoke(): Any? =
        (receiver as TvChannelPlaybackViewModel).resetState()
}
