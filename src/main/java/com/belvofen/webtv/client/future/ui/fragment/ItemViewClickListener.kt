/*
 * Click listener for one child view of an item. Only the callback half of the map entry is
 * invoked; the property key, which picked the child view, is not read here.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.reflect.KProperty1

class ItemViewClickListener<B : ViewDataBinding, V>(
    val entry: Map.Entry<KProperty1<B, View>, (B, V, ItemPresenter.ItemInfo) -> Unit>,
    val binding: B,
    val value: V,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        entry.value.invoke(binding, value, itemInfo)
    }
}
