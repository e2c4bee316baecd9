/*
 * Fills a row presenter's binding from a Row. It sets the title, sends the items to the adapter,
 * restores the selected position and attaches a selection listener tied to that row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowBinder : Function3<FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // If the binding has no adapter yet, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.onChildSelectedListener = TvShowChildSelectedListener(row)
        // The pending binding changes are applied right away instead of waiting for the next
        // frame.
        binding.executePendingBindings()
    }
}
