/*
 * Long-click listener that casts its map entry's value to a three-argument callback and calls it
 * with the binding, value and item info given at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemViewLongClickListener(
    private val entry: MutableMap.MutableEntry<out Any, out Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(
                binding,
                value,
                itemInfo
            )
        // Returning true marks the long press as handled.
        return true
    }
}
