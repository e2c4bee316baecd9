/*
 * Long-click counterpart of the entry click listener: it casts the map entry's value to a
 * three-argument action and runs it with the stored binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// The entry's value holds the action to run on long click.
internal class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // regular click when it is released.
        return true
    }
}
