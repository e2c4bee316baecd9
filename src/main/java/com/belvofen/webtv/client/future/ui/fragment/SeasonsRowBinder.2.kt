/*
 * Fills a seasons row binding from a Row in one pass, restoring its saved selection and wiring a
 * listener that reports later selections back to that row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// Binds a seasons row: title, items, selection and selection tracking.
object SeasonsRowBinder : ((FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit) {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemInfo) {
        binding.title = row.title
        // With no adapter set on the binding, the items are silently not shown.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // A new listener per bind replaces the old one, so a recycled binding reports to the
        // current row only.
        binding.row.setOnChildSelectedListener(SeasonsChildSelectedListener(row))
        // Applies the title immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
