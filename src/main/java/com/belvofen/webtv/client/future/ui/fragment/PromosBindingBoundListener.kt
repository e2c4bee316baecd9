/*
 * Binds a promos row to its view: the promos go to the pager's adapter, and the dot indicator is
 * sized to match.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

/**
 * Fills the promo pager that PromosRowBinder set up with the row's promos.
 */
internal class PromosBindingBoundListener :
    (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit {
    /**
     * With a pager adapter other than ViewPagerAdapter the promos are not submitted, yet the
     * indicator count still changes.
     */
    override fun invoke(binding: FutureRowPromosBinding, row: HomeViewModel.PromosRow, itemInfo: ItemPresenter.ItemInfo) {
        (binding.promos.adapter as? ViewPagerAdapter)?.submit(row.items)
        // For example, three promos set the count to 3 and show the indicator.
        binding.promosIndicator.count = row.items.size
        // The indicator keeps its space when there are zero or one promos.
        binding.indicatorContainer.visibility = if (row.items.size > 1) View.VISIBLE else View.INVISIBLE
    }
}
