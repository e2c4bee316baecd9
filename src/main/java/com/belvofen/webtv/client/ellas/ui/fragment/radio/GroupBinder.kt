/*
 * Fills a catalog screen from a group: it sets the title, submits the rows to the list adapter,
 * and moves the selection to the group's default item once the submit callback runs.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object GroupBinder : (FragmentFuturePlaybackCatalogBinding, RadioCatalogDialogViewModel.Group, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding, group: RadioCatalogDialogViewModel.Group, info: ItemPresenter.ItemInfo) {
        // If no adapter is set or it is another type, adapter is null and the submit below is
        // skipped, though the title still changes.
        val adapter = binding.items.adapter.takeIf(RecyclerViewAdapter::class.java::isInstance) as? RecyclerViewAdapter
        binding.title.text = group.title
        // The rows are the group's items, preceded by one LevelUp row carrying the parent's title
        // when the group has a parent; focus waits for the submit callback.
        adapter?.submit(listOfNotNull(group.parent?.let { LevelUp(it.title) }) + group.items) {
            selectDefaultFocus(binding, group)
        }
    }

    /**
     * Example: defaultFocus 2 with a parent gives position 3, because the LevelUp row takes
     * position 0; with no parent it stays 2.
     */
    private fun selectDefaultFocus(
        binding: FragmentFuturePlaybackCatalogBinding,
        group: RadioCatalogDialogViewModel.Group,
    ) {
        // Shift by one when a "level up" item precedes the group's items
        binding.items.selectedPosition = group.defaultFocus + if (group.parent == null) 0 else 1
    }
}
