/*
 * Fills a row view from a Row model by setting the title, handing the items to the row's adapter,
 * and restoring and then tracking the focused position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object TvShowRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter set yet, the items are skipped without any error.
        binding.adapter?.submit(row.items)
        binding.row.setSelectedPosition(row.selectedPosition)
        // Remember the focused item so the row restores it when rebound
        binding.row.setOnChildSelectedListener { _, _, position, _ -> row.selectedPosition = position }
        binding.executePendingBindings()
    }
}
