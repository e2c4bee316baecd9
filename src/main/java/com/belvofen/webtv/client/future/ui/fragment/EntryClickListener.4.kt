/*
 * Adapts a handler stored as a map entry's value into a click listener that forwards the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class EntryClickListener(
    private val entry: MutableMap.MutableEntry<Any, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view is ignored; only the captured values reach the handler.
     */
    override fun onClick(view: View) = entry.value(binding, value, itemInfo)
}
