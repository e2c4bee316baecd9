/*
 * Returns the negation of its argument, for use as a mapping function.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

internal object InvertBoolean: (Boolean) -> Boolean {
    override fun invoke(flag: Boolean): Boolean {
        return !flag
    }
}
