/*
 * Adapts a three-argument callback to View.OnLongClickListener, with binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class LongClickListener(
    private val callback: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        callback(binding, value, itemInfo)
        // Returning true consumes the long press, so no click or context menu follows it.
        return true
    }
}
