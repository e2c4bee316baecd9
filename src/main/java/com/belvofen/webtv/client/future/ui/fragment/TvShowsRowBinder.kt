/*
 * Binds one Row into a leanback row layout through data binding, as a singleton function object
 * usable wherever such a binder lambda is expected. It sets the title, submits the items, restores
 * the row's saved selected position, and writes every later selection back into the Row, so the
 * next bind restores it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object TvShowsRowBinder : (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        binding.title = row.title
        // If the binding has no adapter yet, the safe call skips the submit and the row shows no
        // items.
        binding.adapter?.submit(row.items)

        binding.row.selectedPosition = row.selectedPosition

        // Remember the selection in the row so it can be restored on rebind
        binding.row.setOnChildSelectedListener(object : OnChildSelectedListener {
            override fun onChildSelected(
                parent: ViewGroup?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position is the index of the newly selected child, stored on the model rather
                // than the view, so it survives view recycling.
                row.selectedPosition = position
            }
        })
        // Applies the pending title change right away instead of on the next frame.
        binding.executePendingBindings()
    }
}
