/*
 * Click handler, in function-type form, that forwards a clicked promo to the home fragment's
 * handlePromoClick.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Ignores the binding and ItemInfo; only the clicked Promo is passed to the fragment.
 */
internal class PromoItemClickListener(private val fragment: HomeFragment) :
    (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit {

    /**
     * Runs on every promo click; what follows is left to handlePromoClick.
     */
    override fun invoke(binding: ViewFuturePromoBinding, promo: Promo, info: ItemInfo) {
        fragment.handlePromoClick(promo)
    }
}
