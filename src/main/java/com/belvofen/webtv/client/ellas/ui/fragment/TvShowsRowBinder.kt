/*
 * Copies one Row into a row presenter's binding by setting the title, submitting the items and
 * restoring the selected position. It then writes each new child selection back into the row, so
 * the choice survives a rebind.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object TvShowsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // If no adapter is set on the binding, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        }
        binding.executePendingBindings()
    }
}
