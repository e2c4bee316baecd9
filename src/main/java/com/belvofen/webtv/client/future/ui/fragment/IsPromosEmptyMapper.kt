/*
 * Reports whether a promo list is empty, as a reusable function object.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo

object IsPromosEmptyMapper : (List<Promo>) -> Boolean {
    override fun invoke(list: List<Promo>) = list.isEmpty()
}
