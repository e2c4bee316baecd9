/*
 * On long click, runs the function stored as a map entry's value with the binding, item and info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long click as consumed, so Android does not also fire a normal
        // click.
        return true
    }
}
