/*
 * Turns a map entry whose value is a three-argument handler into a long-click listener. The
 * binding, value and item info fixed at construction are passed to it on every long press.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the long-click handler to run
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also perform a
        // normal click when the press is released.
        return true
    }
}
