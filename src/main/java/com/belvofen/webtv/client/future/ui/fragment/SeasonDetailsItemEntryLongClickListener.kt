/*
 * Wraps a map entry's callback value as a long-click listener that calls it with the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonDetailsItemEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<out Any, out Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
): View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // apply runs the callback but still yields true, so every long click is reported as
        // consumed and no ordinary click follows it.
        return true.apply {
            @Suppress("UNCHECKED_CAST")
            (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).also {
                it(binding,value,itemInfo)
            }
        }
    }
}
