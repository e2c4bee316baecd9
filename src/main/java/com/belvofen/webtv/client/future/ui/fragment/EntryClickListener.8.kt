/*
 * Turns a map entry's function value into a click listener that calls it with the binding, value
 * and item info captured at construction; the key and the clicked view go unused.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener<V>(
    private val entry: Map.Entry<*, V>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
)  : View.OnClickListener where V : (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit {
    override fun onClick(view: View?) = entry.value.invoke(binding, value, itemInfo)
}
