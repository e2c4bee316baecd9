/*
 * Binds a LiveRow of video titles into a recycled row view: it sets the title, subscribes a
 * RowItemsObserver to the row's items under the given lifecycle owner, and restores and tracks the
 * selected position. A weak map from each binding to its current row and observer lets the next
 * bind of that binding unsubscribe the previous one.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowRowBinder(
    private val owner: LifecycleOwner,
) : (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit {
    /**
     * Bindings are weak keys, so an entry goes away once its binding is no longer reachable
     * elsewhere.
     */
    private val boundObservers =
        WeakHashMap<FutureRowPresenterBinding, Pair<LiveRow<VideoTitle>, RowItemsObserver>>()

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: LiveRow<VideoTitle>,
        info: ItemPresenter.ItemInfo,
    ) {
        binding.title = row.title
        // A recycled view may still observe the items of the row it showed before; dropping that
        // observer first keeps stale rows from writing into this binding.
        val observer = RowItemsObserver(binding)
        boundObservers.put(binding, row to observer)?.let { (oldRow, oldObserver) ->
            oldRow.items.removeObserver(oldObserver)
        }
        binding.adapter?.submit(null)
        row.items.observe(owner, observer)
        binding.row.selectedPosition = row.selectedPosition
        // Writing the selection back into the row means a later bind of the same row restores this
        // position.
        binding.row.setOnChildSelectedListener { _, _, position, _ ->
            row.selectedPosition = position
        }
        binding.executePendingBindings()
    }
}
