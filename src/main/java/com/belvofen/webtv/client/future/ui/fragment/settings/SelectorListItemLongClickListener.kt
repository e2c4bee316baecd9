/*
 * Adapts a three-argument item callback to View.OnLongClickListener, passing the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SelectorListItemLongClickListener<B : ViewDataBinding, T>(
    private val listener: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        listener.invoke(binding, value, itemInfo)
        // Returning true reports every long press as consumed, so the framework treats it as
        // handled.
        return true
    }
}
