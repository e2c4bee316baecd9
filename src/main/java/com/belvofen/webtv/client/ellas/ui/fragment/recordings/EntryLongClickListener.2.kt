/*
 * Turns a long click into a call to a handler held in a map entry's value, passing along the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(private val entry: MutableMap.MutableEntry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the handler to run for this item
        entry.value.run {
            this as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        }.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also fire a regular
        // click when the touch is released.
        return true
    }
}
