/*
 * Long-press version of the entry click listener: the entry's function value runs with the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener<V>(
    private val entry: Map.Entry<*, V>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener where V : (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit {
    override fun onLongClick(view: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true tells Android the long press was consumed, so no further long-click
        // handling follows.
        return true
    }
}
