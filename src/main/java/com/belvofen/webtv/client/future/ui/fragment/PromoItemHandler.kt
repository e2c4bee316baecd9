/*
 * Handles a promo item event by passing only the promo to the catalog fragment's handlePromoClick;
 * it ignores the binding and item info it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoItemHandler(private val fragment: TvShowsCatalogFragment) :
    (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePromoBinding,
        promo: Promo,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.handlePromoClick(promo)
    }
}
