/*
 * Long-click listener for one child view of an item. It invokes the callback half of the map entry
 * with the captured binding, value and ItemInfo.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.reflect.KProperty1

class ItemViewLongClickListener<B : ViewDataBinding, V>(
    val entry: Map.Entry<KProperty1<B, View>, (B, V, ItemPresenter.ItemInfo) -> Unit>,
    val binding: B,
    val value: V,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Consumes the long click, so the child view does not also report an ordinary click.
        return true
    }
}
