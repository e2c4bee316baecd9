/*
 * Binds one row of related items to a row layout. It sets the title, passes the items to the
 * binding's adapter, restores the row's selected position and attaches a selection listener built
 * from the same row.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRectangularPresenterBinding
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

object MovieDetailsRelatedRowBinder :
    Function3<FutureRowPresenterBinding, Row<FutureRowData, ViewHolderBinder<FutureRowData, FutureRectangularPresenterBinding>>, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<FutureRowData, ViewHolderBinder<FutureRowData, FutureRectangularPresenterBinding>>,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // When the binding has no adapter, the items are skipped and the call does not fail.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Each bind replaces the previous listener, so a reused view reports selection against the
        // row it currently shows.
        binding.row.setOnChildSelectedListener(RelatedRowChildSelectedListener(row))
        binding.executePendingBindings()
    }
}
