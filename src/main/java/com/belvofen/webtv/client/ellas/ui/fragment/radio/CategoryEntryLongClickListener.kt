/*
 * Long-click listener that reads its handler from a map entry's value on each long click and
 * passes it the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The entry's value holds the long-click handler registered for the view.
        val function = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
        // Returning true consumes the long click, so no regular click follows.
        return true
    }
}
