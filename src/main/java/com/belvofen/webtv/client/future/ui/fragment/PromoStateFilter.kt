/*
 * Returns true unless the first flag is true and the second is false, so (true, false) gives
 * false.
 */
package com.belvofen.webtv.client.future.ui.fragment

object PromoStateFilter : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>) = !pair.first || pair.second
}
