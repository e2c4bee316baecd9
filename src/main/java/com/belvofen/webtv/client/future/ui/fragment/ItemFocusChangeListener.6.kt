/*
 * Focus listener that forwards every focus change to a stored action together with the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemFocusChangeListener<T : ViewDataBinding, V : Any>(
    private val action: (T, V, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // This runs both when the view gains and when it loses focus; hasFocus tells the action
        // which.
        action(binding, value, itemInfo, hasFocus)
    }
}
