/*
 * Wraps a map entry whose value is a long-click handler; each long press runs it with the binding,
 * value and item info captured at construction, ignoring the entry's key.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryLongClickListener
constructor(private val entry: Map.Entry<*, Any>,
            private val binding: ViewDataBinding,
            private val value: Any?,
            private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value is the long-click handler to run
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
