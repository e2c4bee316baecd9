/*
 * Handles long presses by casting a map entry's value to a handler function and calling it with
 * the item's captured binding, value and info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesLongClickListener(
    val entry: Map.Entry<*,*>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the long-click handler for this item
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for the same press.
        return true
    }
}
