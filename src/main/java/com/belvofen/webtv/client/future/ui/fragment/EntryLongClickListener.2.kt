/*
 * Long-click form of the entry listener: it runs the callback held as a map entry's value with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        @Suppress("unchecked_cast")
        val action = entry.value as (ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        action.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also fire a normal
        // click.
        return true
    }
}
