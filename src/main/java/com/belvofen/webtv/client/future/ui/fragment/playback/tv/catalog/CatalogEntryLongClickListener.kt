/*
 * Runs the function held in a map entry's value on each long click of the view, passing the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogEntryLongClickListener<out T>(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The action is read from the entry on every long click.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as Function3<ViewDataBinding, T, ItemPresenter.ItemInfo, Unit>
        action(binding, value, itemInfo)
        // Returning true marks the long click as consumed, whatever the action did, so the view
        // does no further long-click handling.
        return true
    }
}
