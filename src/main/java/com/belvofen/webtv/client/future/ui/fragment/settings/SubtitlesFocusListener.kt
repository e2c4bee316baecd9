/*
 * Forwards each focus change to a stored four-argument handler, passing the captured binding,
 * value and item info plus the new focus state; the View argument is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SubtitlesFocusListener(
    private val handler: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) = handler(binding, value, itemInfo, hasFocus)
}
