/*
 * Long-click counterpart of ItemEntryClickListener, running the map entry's value as an item
 * callback with the captured arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryLongClickListener(private val entry: Map.Entry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        ((entry.value) as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true
    }
}
