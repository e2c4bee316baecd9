/*
 * Wraps a three-argument callback as a View.OnLongClickListener, with the binding, value and item
 * info fixed at construction and passed unchanged on each long press.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingLongClickListener<B: ViewDataBinding>(
    private val action: (B, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true tells Android the long press was handled, so the press is not also
        // delivered as a plain click.
        return true
    }
}
