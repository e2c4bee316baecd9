/*
 * Fills a row binding from a Row: its title, items, restored selected position and a selection
 * listener tied to that Row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

object ChannelsRowBinder : Function3<FutureRowPresenterBinding, Row, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row, itemInfo: ItemPresenter.ItemInfo) {
        with(binding) {
            title = row.title
            adapter?.submit(row.items)
            // Here this.row is the binding's row view, while the bare row is the Row argument.
            this.row.apply {
                selectedPosition = row.selectedPosition
                setOnChildSelectedListener(ChannelsRowSelectedListener(row))
            }
            // Applies the binding changes now rather than on the next frame.
            executePendingBindings()
        }
    }
}
