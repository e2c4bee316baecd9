/*
 * Pushes a loaded promo list into the pager adapter, sizes the page indicator, restarts paging at
 * page zero, then moves focus after a delay.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

class PromosLoadedHandler(
    private val promosAdapter: ViewPagerAdapter,
    private val fragment: TvShowsCatalogFragment,
    private val pageFlipper: PromoPageFlipper
) : (List<Promo>) -> Unit {
    override fun invoke(list: List<Promo>) {
        promosAdapter.submit(list)
        fragment.binding.promos.promosIndicator.setCount(list.size)
        // With zero or one promo there is nothing to page through, so the indicator is hidden but
        // keeps its layout space.
        fragment.binding.promos.indicatorContainer.visibility = if (list.size <= 1) View.INVISIBLE else View.VISIBLE
        pageFlipper.onPageSelected(0)
        // An empty list has no promo to focus, so focus goes to the content view instead.
        postDelayed(if (list.isEmpty()) fragment.binding.content else fragment.binding.promos.promos, 500L) {
            it.requestFocus()
        }
    }
}
