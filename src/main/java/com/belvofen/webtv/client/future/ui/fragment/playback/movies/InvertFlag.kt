/*
 * Stateless Boolean negation usable wherever a (Boolean) -> Boolean is expected.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

object InvertFlag : (Boolean) -> Boolean {
    override fun invoke(flag: Boolean): Boolean = !flag
}
