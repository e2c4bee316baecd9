/*
 * Turns a long click into a call of the given handler with the binding, data and item info fixed
 * when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val handler: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val dataBinding: ViewDataBinding,
    private val data: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        handler(dataBinding, data, itemInfo)
        // Returning true consumes the long click, so no ordinary click follows it.
        return true
    }
}
