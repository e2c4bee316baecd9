/*
 * On long click, calls the map entry's function with the fixed binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EntryLongClickListener(
    private val entry: MutableMap.MutableEntry<Int, (ViewDataBinding, Any?, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Read per call, so an entry setValue swaps the handler.
        entry.value.invoke(binding, value, itemInfo)
        // True consumes the long click.
        return true
    }
}
