/*
 * On click, takes the map entry's value as a three-argument handler and calls it with the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
    }
}
