/*
 * On long click, calls the function held as a map entry's value with the captured binding, item
 * and info, then reports the event as consumed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioGenreEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as (itemBinding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
        // Returning true keeps Android from also firing a normal click after the long press.
        return true
    }
}
