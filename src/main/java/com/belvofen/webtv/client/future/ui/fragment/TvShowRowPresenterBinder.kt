/*
 * Fills a row layout binding from a Row: it sets the title, submits the items to the adapter when
 * one is set, and restores the row's saved selection position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowRowPresenterBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Writing each new selection back into the row lets the position be restored the next time
        // this row is bound.
        binding.row.setOnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        }
        binding.executePendingBindings()
    }
}
