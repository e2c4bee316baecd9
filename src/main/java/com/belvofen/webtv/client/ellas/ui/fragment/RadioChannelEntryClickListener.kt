/*
 * Click listener that runs the callback stored as a map entry's value, with the item's binding,
 * value and item info; the entry's key is not read.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        entry.value.invoke(binding, value, itemInfo)
    }

}
