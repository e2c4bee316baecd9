/*
 * Forwards a long click to a shared handler with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // True consumes the long press, so no regular click follows.
        return true
    }
}
