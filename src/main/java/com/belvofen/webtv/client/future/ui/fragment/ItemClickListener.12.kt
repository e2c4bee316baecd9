/*
 * Turns a click on an item view into a call to the stored callback with the binding, value and
 * ItemInfo captured at construction. The clicked view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener<B : ViewDataBinding, V>(
    val listener: (B, V, ItemPresenter.ItemInfo) -> Unit,
    val binding: B,
    val value: V,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.invoke(binding, value, itemInfo)
    }
}
