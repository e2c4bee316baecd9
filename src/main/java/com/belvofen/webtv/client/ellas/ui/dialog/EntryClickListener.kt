/*
 * Adapts the callback held as a map entry's value to View.OnClickListener, with its three
 * arguments fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class EntryClickListener(
    private val entry: Map.Entry<Any, (binding: ViewDataBinding, value: Any?, itemInfo: ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The entry's key is never read, and the clicked view is ignored too.
        entry.value(binding, value, itemInfo)
    }
}
