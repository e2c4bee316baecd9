/*
 * Forwards a click to a shared handler with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {

    override fun onClick(view: View?) {
        // The clicked view itself is not passed on.
        action.invoke(binding, value, itemInfo)
    }
}
