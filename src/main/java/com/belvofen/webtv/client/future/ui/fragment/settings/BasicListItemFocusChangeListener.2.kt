/*
 * Forwards focus changes on a view to a stored action, together with the binding, value and item
 * info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The listener is called on both gain and loss of focus, so the action must branch on
        // hasFocus.
        action(binding, value, itemInfo, hasFocus)
    }
}
