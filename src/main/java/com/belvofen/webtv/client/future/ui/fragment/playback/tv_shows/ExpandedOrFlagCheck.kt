/*
 * Returns true when either element of the pair is true, otherwise false.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

internal object ExpandedOrFlagCheck: (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean {
        return pair.run { second || first }
    }
}
