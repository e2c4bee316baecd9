/*
 * Binds one catalog row of TV channels to its row presenter view. It sets the title, gives the
 * items to the adapter and keeps the row's selected position in sync in both directions.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvCatalogRowBinder : (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FutureRowPresenterBinding, row: Row<TvChannel>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.submit(row.items)

        binding.row.selectedPosition = row.selectedPosition
        // Writes each newly selected child position back into the Row, so binding the same Row
        // again restores it through the assignment above.
        binding.row.setOnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        }
        // Applies the pending data-binding changes immediately instead of at the next frame.
        binding.executePendingBindings()
    }
}
