/*
 * Binds a row of TV channels to its layout: the title, the items for the adapter, and the saved
 * selected position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private object RowPresenterBinder : (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<TvChannel>,
        info: ItemPresenter.ItemInfo,
    ) {
        binding.title = row.title
        // If the binding has no adapter, the items are not submitted.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row
            .setOnChildSelectedListener { _, _, position, _ -> row.selectedPosition = position }
        binding.executePendingBindings()
    }
}
