/*
 * On click, calls the function stored in the map entry with the fixed binding, value and item
 * info.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EntryClickListener(
    private val entry: MutableMap.MutableEntry<Int, (ViewDataBinding, Any?, ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Read at click time, so an entry setValue changes the handler.
        entry.value.invoke(binding, value, itemInfo)
    }
}
