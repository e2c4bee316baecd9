/*
 * Copies a Row model into its row binding: the title, the items, the selected position and a
 * selection listener built from the same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object AppsRowBinder : Function3<FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter, the row's items are not submitted anywhere.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(AppsRowSelectedListener(row))
        // Applies the bound values to the views now instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
