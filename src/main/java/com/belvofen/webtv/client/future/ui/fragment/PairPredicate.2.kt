/*
 * Logical implication over a boolean pair: false only for (true, false).
 */
package com.belvofen.webtv.client.future.ui.fragment

private object FirstImpliesSecondPredicate : Function1<Pair<Boolean, Boolean>, Boolean> {
    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean {
        return !pair.first || pair.second
    }
}
