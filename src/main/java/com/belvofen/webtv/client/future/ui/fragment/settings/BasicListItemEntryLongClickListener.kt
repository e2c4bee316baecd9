/*
 * Runs a long-click action that is stored as the value of a map entry, passing it the captured
 * binding, value and item info, and then consumes the event.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the long-click action
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // normal click for the same press.
        return true
    }
}
