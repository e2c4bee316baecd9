/*
 * Fills one movie row's presenter binding with the row's title, items and selected position, then
 * attaches a listener that follows selection for that row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowBinder : Function3<FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        with(binding) {
            title = row.title
            // When the binding has no adapter set, the items are not submitted.
            adapter?.submit(row.items)
            // Here this.row is the binding's row view, while the plain row is the Row parameter.
            this.row.selectedPosition = row.selectedPosition
            this.row.onChildSelectedListener = MoviesRowSelectionListener(row)
            // Applies the new values right away instead of waiting for the next frame.
            executePendingBindings()
        }
    }

}
