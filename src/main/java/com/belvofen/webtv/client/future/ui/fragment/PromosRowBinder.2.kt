/*
 * Binds a promos row by pushing its items into the pager's adapter, then setting indicator
 * visibility and the selected-indicator color from the promo on the current page.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal object PromosRowBinder : Function3<FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: FutureRowPromosBinding, row: HomeViewModel.PromosRow, itemInfo: ItemPresenter.ItemInfo) {
        // The pager must already hold a ViewPagerAdapter; otherwise this cast throws.
        val adapter = binding.promos.adapter as ViewPagerAdapter
        adapter.submit(row.items)
        // The current page index is read after submitting; getOrNull yields null when it is past
        // the list, e.g. page 3 with two items, which picks the primary color.
        val promo = row.items.getOrNull(binding.promos.currentItem)
        // With zero or one item the indicator is hidden but keeps its layout space.
        binding.indicatorContainer.visibility = if (row.items.size <= 1) View.INVISIBLE else View.VISIBLE
        // Promos without an action use the primary color for the selected indicator
        val indicatorColor = when (promo?.options?.action) {
            null -> R.color.primary
            else -> android.R.color.white
        }
        binding.promosIndicator.setSelectedColor(ContextCompat.getColor(binding.root.context, indicatorColor))
    }
}
