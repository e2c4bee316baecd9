/*
 * Binds a movie row to a row layout by setting its title, observing the row's live items under the
 * lifecycle owner, and restoring and tracking the selected position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowBinder(private val owner: LifecycleOwner) : (
    FutureRowPresenterBinding,
    LiveRow<VideoTitle>,
    ItemPresenter.ItemInfo
) -> Unit {

    private val unbinders = mutableMapOf<FutureRowPresenterBinding, () -> Unit>()

    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: LiveRow<VideoTitle>,
        itemInfo: ItemPresenter.ItemInfo
    ): Unit = binding.run {
        title = row.title
        // A recycled binding first drops the observer of its previous row, so the old row stops
        // feeding this view.
        unbinders.remove(binding)?.invoke()
        adapter?.submit(null)
        val observer = RowItemsObserver(binding)
        row.items.observe(owner, observer)
        unbinders[binding] = { row.items.removeObserver(observer) }
        // Restores the saved position; the listener set next keeps it updated as the selection
        // moves.
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener(RowChildSelectedListener(row))
        executePendingBindings()
    }
}
