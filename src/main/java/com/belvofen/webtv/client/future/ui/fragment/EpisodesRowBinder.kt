/*
 * Copies a row's title, items and selected position into a row presenter binding, attaches a
 * child-selection listener built for that row, then flushes the bindings; as a function object it
 * serves directly as a row binder.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

object EpisodesRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // When the binding has no adapter yet, the row's items are not submitted at all.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(EpisodesRowChildSelectedListener(row))
        // Applies the new values immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
