/*
 * The long-click form of the entry listener: the map entry's value is cast to a callback on each
 * long press and called with the captured arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PlaybackEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo?) -> Unit
        function(binding, value, itemInfo)
        // Returning true marks the long press as handled, so the view does not also run its click.
        return true
    }
}
