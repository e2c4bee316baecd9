/*
 * Adapts the callback held as a map entry's value to View.OnLongClickListener, with its arguments
 * fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class EntryLongClickListener(
    private val entry: Map.Entry<Any, (binding: ViewDataBinding, value: Any?, itemInfo: ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true consumes the long press, so the view shows no context menu and fires no
        // click after it.
        return true
    }
}
