/*
 * Fills a row presenter's binding from a Row: its title, its items, its selected position and a
 * RowSelectionListener made for that same row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object ChannelsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {

    override operator fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // If the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowSelectionListener(row))
        // Applies the values now rather than on the next frame.
        binding.executePendingBindings()
    }
}
