/*
 * Forwards a long click on an item view to the stored callback with the binding, value and
 * ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener<B : ViewDataBinding, V>(
    val listener: (B, V, ItemPresenter.ItemInfo) -> Unit,
    val binding: B,
    val value: V,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        listener.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so no ordinary click follows it.
        return true
    }
}
