/*
 * Returns the given Long unchanged, as a mapping function.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

internal object LongIdentityFirst : ((Long) -> Long) {
    override fun invoke(first: Long) = first
}
