/*
 * Runs a three-argument action with the captured binding, item and item info whenever the view is
 * long-pressed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieLongClickListener(
    private val action: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        action(binding, value, itemInfo)
        // Always reports the event as consumed, so no ordinary click follows.
        return true
    }
}
