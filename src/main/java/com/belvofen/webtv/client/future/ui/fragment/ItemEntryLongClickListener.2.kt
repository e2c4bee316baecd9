/*
 * The long-click form of the entry-based click listener. Each long press runs the map entry's
 * handler with the binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryLongClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click when the finger is lifted.
        return true
    }

}
