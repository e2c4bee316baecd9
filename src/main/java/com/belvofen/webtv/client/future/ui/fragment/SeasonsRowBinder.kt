/*
 * Binds a row model to a row layout by setting its title, submitting the row's items and restoring
 * the saved selection; it then tracks later selection changes.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object SeasonsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // When the binding has no adapter, the items are silently not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Each bind installs a new listener tied to this row, so later selections are saved to the
        // row now shown.
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies pending binding changes immediately rather than waiting for the next frame.
        binding.executePendingBindings()
    }
}
