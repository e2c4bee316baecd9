/*
 * Wraps a callback as a View.OnFocusChangeListener, fixing the binding, value and item info at
 * construction; each focus gain or loss calls it with those values and the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusListener<B: ViewDataBinding>(
    private val action: (B, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: B,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focused: Boolean) {
        action(binding, value, itemInfo, focused)
    }
}
