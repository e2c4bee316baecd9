/*
 * Runs a click handler held as a map entry's value with the captured binding, value and item info;
 * the entry's key is not read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The entry's value holds the handler to run
        val action = entry.value as ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)
        action.invoke(binding, value, itemInfo)
    }
}
