/*
 * Runs the handler held as a map entry's value on a long click, with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowLongClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    /**
     * Like the click listener, the value is re-read and cast on each long press.
     */
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the long-click handler for this item
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true tells Android the long press was handled, whatever the handler did.
        return true
    }
}
