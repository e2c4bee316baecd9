/*
 * On long click, runs the function held in a map entry's value with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {

    /**
     * A value that is not a function throws ClassCastException here rather than when the listener
     * is built.
     */
    override fun onLongClick(view: View?): Boolean {
        // The entry's value holds the long-click handler
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no regular click follows it.
        return true
    }
}
