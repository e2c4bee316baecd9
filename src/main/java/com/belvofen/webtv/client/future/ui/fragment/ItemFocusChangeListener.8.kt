/*
 * Forwards each focus gain or loss on an item view to the stored callback, together with the
 * captured binding, value and ItemInfo. The view argument is not used.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener<B : ViewDataBinding, V>(
    val listener: (B, V, ItemPresenter.ItemInfo, Boolean) -> Unit,
    val binding: B,
    val value: V,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        listener.invoke(binding, value, itemInfo, hasFocus)
    }
}
