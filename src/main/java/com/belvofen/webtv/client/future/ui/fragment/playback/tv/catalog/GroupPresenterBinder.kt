/*
 * Shows one catalog group: a level-up row when the group has a parent, then its items, with the
 * group's title, and the default item scrolled to and focused just before the next draw.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.core.view.OneShotPreDrawListener
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object GroupPresenterBinder :
    (
    FragmentFuturePlaybackCatalogBinding,
    PlaybackCatalogModel.Group,
    ItemPresenter.ItemInfo
) -> Unit {

    override fun invoke(
        binding: FragmentFuturePlaybackCatalogBinding,
        group: PlaybackCatalogModel.Group,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // A null adapter or one that is not a RecyclerViewAdapter skips the submit, yet the title
        // and focus steps still run.
        binding.items.adapter.run {
            this as? RecyclerViewAdapter
        }?.submit(
            listOfNotNull(
                (group.parent)?.let { parent ->
                    LevelUp(
                        title = parent.title
                    )
                }
            ) + group.items
        )

        binding.title.text = group.title

        // A parent puts the level-up row at position 0, so defaultFocus 2 becomes position 3.
        val i = group.defaultFocus + if (group.parent != null) 1 else 0
        // Scroll to and focus the default item once the grid is about to be drawn
        OneShotPreDrawListener.add(binding.items) {
            binding.items.scrollToPosition(i)
            // If the row has no view holder yet, no focus is requested.
            binding.items.findViewHolderForAdapterPosition(i)?.itemView?.requestFocus()
        }
    }
}
