/*
 * Binds one Row to a row presenter's data binding: its title, its items sent to the adapter when
 * one is set, its restored selection and a selection listener tied to this row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object MoviesRowBinder : (FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.onChildSelectedListener = MoviesRowChildSelectedListener(row)
        // Applies the pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
