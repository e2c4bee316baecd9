/*
 * Fills a row's data-bound view from a Row: its title, items, selected position and a selection
 * listener, then flushes the bindings at once.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

object MoviesRowPresenterBinder : (FutureRowPresenterBinding, Row<*>, ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemInfo) {
        binding.title = row.title
        // If no adapter is set on the binding, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        binding.executePendingBindings()
    }
}
