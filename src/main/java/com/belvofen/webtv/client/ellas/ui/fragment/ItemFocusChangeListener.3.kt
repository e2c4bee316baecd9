/*
 * Typed focus listener that passes each focus change to a callback, adding the new focus state to
 * the binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener<T>(
    private val callback: (binding: ViewDataBinding, value: T?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * Called both when the view gains focus and when it loses it, and hasFocus tells the callback
     * which.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) =
        callback(binding, value, itemInfo, hasFocus)
}
