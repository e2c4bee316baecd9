/*
 * Wraps a map entry whose value is a three-argument function as a long-click listener, calling it
 * with the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The entry's value is the long-click handler registered for this item
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click to the view afterwards.
        return true
    }
}
