/*
 * Forwards a long click to the handler held as a map entry's value, with the binding, data and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val dataBinding: ViewDataBinding,
    private val data: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.let { it as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit }
            .invoke(dataBinding, data, itemInfo)
        // Returning true marks the long click as consumed, so the view's normal click does not
        // also fire.
        return true
    }
}
