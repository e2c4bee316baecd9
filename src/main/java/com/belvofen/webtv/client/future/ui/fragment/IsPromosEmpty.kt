/*
 * A reusable predicate that is true when the promo list is empty.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo

internal object IsPromosEmpty : (List<Promo>) -> Boolean {
    override fun invoke(list: List<Promo>): Boolean = list.isEmpty()
}
