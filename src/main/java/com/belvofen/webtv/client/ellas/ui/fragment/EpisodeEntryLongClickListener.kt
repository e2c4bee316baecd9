/*
 * Makes a long-click listener that casts a map entry's value to an item action and calls it with
 * the binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// The entry's value holds the item action
@Suppress("UNCHECKED_CAST")
class EpisodeEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        (entry.value as (binding: ViewDataBinding, item: Any?, itemPresenter: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
