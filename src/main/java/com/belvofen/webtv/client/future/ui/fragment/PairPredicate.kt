/*
 * True unless the first flag is set and the second is not.
 */
package com.belvofen.webtv.client.future.ui.fragment

internal object PairPredicate : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean = with(pair) { !first || second }
}
