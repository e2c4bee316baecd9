/*
 * Long-click counterpart of the map-entry click listener: it calls the entry's stored function
 * with the binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EntryLongClickListener<T : ViewDataBinding, V : Any>(
    private val entry: Map.Entry<*, (T, V, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for the same press.
        return true
    }
}
