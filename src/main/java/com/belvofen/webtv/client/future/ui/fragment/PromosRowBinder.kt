/*
 * Sets up the promo row: a pager backed by the fragment's promo presenter, a page indicator tied
 * to that pager, and a page-change listener that flips promos.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class PromosRowBinder(private val fragment: HomeFragment) :
    (FutureRowPromosBinding) -> Unit {
    override fun invoke(binding: FutureRowPromosBinding) {
        val adapter = ViewPagerAdapter(fragment.requireContext(), fragment.promoPresenter)
        binding.promos.adapter = adapter
        binding.promosIndicator.setViewPager(binding.promos)
        binding.promos.setScrollDurationFactor(4.0)
        // The count is passed as a function reference, so the flipper reads the adapter's current
        // count on each call rather than a fixed number.
        binding.promos.addOnPageChangeListener(
            PromoPageFlipper(
                binding.promos,
                binding.promosIndicator,
                adapter::getCount
            )
        )
    }
}
