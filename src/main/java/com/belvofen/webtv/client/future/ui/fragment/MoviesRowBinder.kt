/*
 * Binds a Row to a leanback row view: sets the title, submits the items to the binding's adapter
 * and restores the saved selection, which the listener below keeps current as focus moves.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object MoviesRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // With no adapter on the binding, the items are skipped and the row keeps its old content.
        binding.adapter?.submit(row.items)
        binding.row.selectedPosition = row.selectedPosition
        // Remember the selected child so the row restores it when rebound
        binding.row.setOnChildSelectedListener(
            OnChildSelectedListener { parent, view, position, id ->
                row.selectedPosition = position
            })
        // Applies the new values at once rather than on the next frame.
        binding.executePendingBindings()
    }
}
