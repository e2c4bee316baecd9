/*
 * Long-click listener that casts a map entry's value to a function and calls it with the stored
 * binding, item value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedTvShowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no click follows it.
        return true
    }
}
