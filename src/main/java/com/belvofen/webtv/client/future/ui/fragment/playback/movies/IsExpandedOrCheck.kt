/*
 * True when either Boolean of the pair is true.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

internal object IsExpandedOrCheck : ((Pair<Boolean, Boolean>) -> Boolean) {
    override fun invoke(pair: Pair<Boolean, Boolean>) = pair.second || pair.first
}
