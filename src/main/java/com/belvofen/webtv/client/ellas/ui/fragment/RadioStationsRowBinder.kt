/*
 * Fills a row view from a Row model with its title, items and selected position, then writes each
 * later child selection back into the model's selectedPosition.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object RadioStationsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // If no adapter is bound, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener { parent, view, position, id ->
            row.selectedPosition = position
        }
        // Applies the pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

}
