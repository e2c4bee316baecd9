/*
 * Long-click counterpart of the entry-based click listener. It calls the function stored as the
 * entry's value with the captured binding, value and item info, and it always consumes the event.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The entry's value holds the long-click handler registered for this view
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long click as handled, so Android does not also deliver a
        // normal click for the same press.
        return true
    }
}
