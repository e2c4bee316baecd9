/*
 * Turns a map entry whose value is a three-argument handler into a long-click listener that runs
 * it with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsFilterLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The entry's value holds the long-click handler
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long press, so Android does not also deliver an ordinary
        // click for it.
        return true
    }
}
