/*
 * Forwards focus changes on an item view to a four-argument action, adding the new focus state to
 * the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemFocusListener(
    private val action: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * Fires on both gaining and losing focus, so the action must branch on hasFocus itself.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) = action(binding, value, itemInfo, hasFocus)
}
