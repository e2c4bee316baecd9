package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

// Runs the long-click handler held as the value of the given map entry.
class RadioMapLongClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    /**
     * The handler is read from the entry on each long click, with the clicked view ignored.
     */
    override fun onLongClick(p0: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Always consumed, so a normal click never follows this long press.
        return true
    }
}
