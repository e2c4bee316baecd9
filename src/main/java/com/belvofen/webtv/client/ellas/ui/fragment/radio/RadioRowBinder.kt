/*
 * Copies a radio row's title, items and stored selection into a row presenter binding, and
 * attaches a child-selection listener built from that same row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.RowChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object RadioRowBinder : (FutureRowPresenterBinding, Row<RadioChannel>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<RadioChannel>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // If the binding has no adapter yet, the items are skipped without error.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        // Applies pending binding changes now rather than on the next frame, so a reused row does
        // not briefly show stale values.
        binding.executePendingBindings()
    }
}
