/*
 * Turns a handler that takes a binding, value and item info into a long-click listener, with those
 * three arguments fixed when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val handler: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        handler(binding, value, itemInfo)
        // Every long press is reported as consumed, so no ordinary click follows it.
        return true
    }
}
