/*
 * Binds a Row into a row view: sets the title, passes the items to the adapter, restores the row's
 * selected position and attaches a selection listener built on that row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

object RadioChannelsRowBinder : Function3<FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // When the binding holds no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowSelectionListener(row))
        binding.executePendingBindings()
    }
}
