/*
 * Copies a row's title, items and selected position into a row binding, attaches a new
 * ChannelsRowListener for that row, then flushes the binding so the values show at once.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object ChannelsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // When the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.onChildSelectedListener = ChannelsRowListener(row)
        binding.executePendingBindings()
    }
}
