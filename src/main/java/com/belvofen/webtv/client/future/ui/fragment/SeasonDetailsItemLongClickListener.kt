/*
 * Wraps a typed long-click callback, taken directly rather than from a map entry, and calls it
 * with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonDetailsItemLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
): View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // The callback runs first, then true is returned, marking every long click as consumed.
        return true.apply {
            action(binding, value, itemInfo)
        }
    }
}
