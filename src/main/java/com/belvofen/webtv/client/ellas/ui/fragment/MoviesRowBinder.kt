/*
 * Fills a row's data-bound view from a Row model: its title, its items and its stored selected
 * position.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // Does nothing when the binding has no adapter.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Remember the selected child so the row restores it when rebound
        binding.row.setOnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        }
        // Applies the bindings now instead of on the next frame.
        binding.executePendingBindings()
    }
}
