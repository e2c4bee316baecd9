/*
 * On a long click, calls the map entry's value as a handler with the captured binding, value and
 * item info, and consumes the event.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // This cast checks only that the value is a three-argument function, not its argument
        // types.
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
        return true
    }
}
