/*
 * Wraps a map entry whose value is an item action and runs it on a long click with the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// Runs the long-click handler stored as the entry's value.
class ItemEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    /**
     * A wrong entry value surfaces only here, as ClassCastException on the first long click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        (entry.value as ((ViewDataBinding, Any?, ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // afterwards.
        return true
    }
}
