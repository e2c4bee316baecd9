/*
 * Forwards each focus change to a four-argument callback with the captured binding, item and info
 * plus the new focus state; the view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsRowFocusChangeListener(private val block: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit, private val binding: ViewDataBinding, private val item: Any?, private val info: ItemPresenter.ItemInfo) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) = block.invoke(binding, item, info, hasFocus)
}
