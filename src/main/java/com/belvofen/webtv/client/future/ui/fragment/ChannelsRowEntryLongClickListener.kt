/*
 * Long-click listener that calls the function held as a map entry's value with the binding, item
 * and info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsRowEntryLongClickListener(private val entry: Map.Entry<Any, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>, private val binding: ViewDataBinding, private val item: Any?, private val info: ItemPresenter.ItemInfo) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        entry.value.invoke(binding, item, info)
        // Returning true marks the long click as consumed, so the view does not also deliver a
        // regular click.
        return true
    }
}
