/*
 * Callable that binds a Row into a row binding by setting its title, items and selected position
 * and a selection listener built from the same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object EpisodesRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // If the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.onChildSelectedListener = EpisodesChildSelectedListener(row)
        // Applies the pending binding changes right away instead of at the next frame.
        binding.executePendingBindings()
    }
}
