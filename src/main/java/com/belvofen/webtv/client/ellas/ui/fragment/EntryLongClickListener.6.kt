/*
 * Runs the callback stored as a map entry's value on each long click, passing the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View?): Boolean {
        (entry.value as (
            binding: ViewDataBinding,
            value: Any?,
            itemInfo: ItemPresenter.ItemInfo,
        ) -> Unit)(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so releasing the press does not also
        // trigger a regular click.
        return true
    }
}
