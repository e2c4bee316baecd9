/*
 * Reads a long-press handler from a map entry's value on each long press and hands it the binding,
 * value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the long-click handler to run
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any)
            .invoke(binding, value, itemInfo)
        // Marks the long press as consumed regardless of the handler, whose own result is
        // discarded.
        return true
    }
}
