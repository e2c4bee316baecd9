/*
 * Long-press version of the entry listener: the map entry's value is cast to a three-argument
 * function and called with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        val function = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        function(binding, value, itemInfo)
        // True consumes the long press, so no click follows when the press is released.
        return true
    }
}
