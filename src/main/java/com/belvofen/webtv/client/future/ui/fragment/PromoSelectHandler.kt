/*
 * Handles a promo item's selection by passing the promo to the catalog fragment's
 * handlePromoClick; the binding and item info are ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class PromoSelectHandler(
    private val fragment: MoviesCatalogFragment
) : (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFuturePromoBinding, promo: Promo, itemInfo: ItemPresenter.ItemInfo) {
        fragment.handlePromoClick(promo)
    }
}
