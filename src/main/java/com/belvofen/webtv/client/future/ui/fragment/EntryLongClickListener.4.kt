/*
 * Adapts a handler stored as a map entry's value into a long-click listener that forwards the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryLongClickListener(
    private val entry: MutableMap.MutableEntry<Any, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    /**
     * Always returns true, so the long press counts as consumed and no click follows it.
     */
    override fun onLongClick(v: View?): Boolean = true.also { entry.value(binding, value, itemInfo) }
}
