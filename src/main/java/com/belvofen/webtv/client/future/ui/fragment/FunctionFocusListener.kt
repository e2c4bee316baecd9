/*
 * Focus listener that passes each focus change to a stored function along with the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FunctionFocusListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Fires both when focus is gained and when it is lost; hasFocus lets the action tell the two
     * apart.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) =
        action.invoke(binding, value, itemInfo, hasFocus)
}
