/*
 * Copies one Row into a row view binding, covering its title, items, selected position and a
 * selection listener tied to that row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowBinder : Function3<FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.onChildSelectedListener = OnRowChildSelectedListener(row)
        // Forces the pending binding updates, such as the title, to apply now rather than on the
        // next frame.
        binding.executePendingBindings()
    }
}
