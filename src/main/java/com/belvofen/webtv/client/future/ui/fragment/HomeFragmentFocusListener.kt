/*
 * Turns an action into a focus listener that passes the captured binding, value and item info to
 * it, plus the new focus state, on every focus change.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class HomeFragmentFocusListener(
    private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focused: Boolean) {
        // The flag is passed as given, so the action runs both when focus is gained and when it is
        // lost.
        action(binding, value, itemInfo, focused)
    }
}
