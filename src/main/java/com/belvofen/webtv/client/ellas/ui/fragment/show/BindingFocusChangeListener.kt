/*
 * Forwards each focus change of a view to the stored action, along with the captured binding,
 * value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * This fires both when focus is gained and when it is lost, so the action must branch on
     * hasFocus.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
