/*
 * On each long click, runs a map entry's value as an action on the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class GroupEntryLongClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((
            binding: ViewDataBinding,
            value: Any,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit)
                ).invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so the view does not also fire its
        // normal click after it.
        return true
    }
}
