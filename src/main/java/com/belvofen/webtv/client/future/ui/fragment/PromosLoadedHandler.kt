/*
 * Applies a loaded promo list to the catalog screen: fills the pager adapter, sizes the page
 * indicator, resets the flipper to page zero, then moves focus after a delay.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

private class PromosLoadedHandler(
    private val promosAdapter: ViewPagerAdapter,
    private val fragment: TvCatalogFragment,
    private val pageFlipper: PromoPageFlipper,
) : Function1<List<Promo>, Unit> {

    override fun invoke(promos: List<Promo>) {
        promosAdapter.submit(promos)
        fragment.binding.promos.promosIndicator.count = promos.size
        // The indicator shows only for two or more promos; INVISIBLE keeps its layout space, so
        // one promo hides it without shifting views.
        fragment.binding.promos.indicatorContainer.visibility =
            if (promos.size > 1) View.VISIBLE else View.INVISIBLE
        pageFlipper.onPageSelected(0)
        // With no promos, focus goes to the content area instead of the empty pager.
        if (promos.isEmpty())
            fragment.binding.content.postDelayed(
                500L, View::requestFocus
            )
        else
            fragment.binding.promos.promos.postDelayed(
                500L, View::requestFocus
            )
    }
}
