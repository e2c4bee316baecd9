/*
 * Fits a binding, promo and item-info callback shape but ignores the binding and info, forwarding
 * only the clicked promo to the fragment's handlePromoClick.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class PromoClickHandler(
    private val fragment: TvCatalogFragment,
) : Function3<ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewFuturePromoBinding,
        promo: Promo,
        info: ItemPresenter.ItemInfo,
    ) {
        fragment.handlePromoClick(promo)
    }
}
