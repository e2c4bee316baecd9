/*
 * Returns true when the given promo list has no elements.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo

private object IsEmptyPredicate : Function1<List<Promo>, Boolean> {
    override fun invoke(collection: List<Promo>): Boolean {
        return collection.isEmpty()
    }
}
