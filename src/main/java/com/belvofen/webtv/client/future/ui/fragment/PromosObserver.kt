/*
 * Applies a new promo list by filling the pager adapter, sizing the page indicator, and resetting
 * the page flipper to the first page, then moves focus after a delay.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.ellas.util.postDelayed
import android.view.View

internal class PromosObserver(
    private val promosAdapter: ViewPagerAdapter,
    private val fragment: MoviesCatalogFragment,
    private val pageFlipper: PromoPageFlipper
) : (List<Promo>) -> Unit {

    override operator fun invoke(list: List<Promo>) {
        promosAdapter.submit(list)
        fragment.binding.run {
            promos.promosIndicator.count = list.size
            // Hidden for zero or one promo; INVISIBLE keeps its layout space.
            promos.indicatorContainer.visibility = if (list.size <= 1) View.INVISIBLE else View.VISIBLE
        }
        pageFlipper.onPageSelected(0)
        (fragment.binding.run { if (list.isEmpty()) content else promos.promos }).postDelayed(500, View::requestFocus)
    }
}
