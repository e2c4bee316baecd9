/*
 * Binds a row model to a row presenter binding: sets the title, submits items to the adapter if
 * present, restores the saved selected position and keeps it updated.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal object TvChannelsRowBinder :
    (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: FutureRowPresenterBinding, row: Row<*>, itemInfo: ItemPresenter.ItemInfo) {
        binding.title = row.title
        binding.adapter?.apply {
            submit(row.items)
        }
        binding.row.selectedPosition = row.selectedPosition
        // Replacing the listener on each bind keeps a recycled view from writing selections into a
        // previously bound row.
        binding.row.setOnChildSelectedListener(object : OnChildSelectedListener {
            override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
                row.selectedPosition = position
            }
        })

        binding.executePendingBindings()
    }
}
