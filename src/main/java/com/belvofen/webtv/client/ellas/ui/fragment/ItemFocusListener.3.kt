/*
 * A focus listener that calls a stored four-argument action with the captured binding, value and
 * item info plus the focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

public class ItemFocusListener(
    private val action: Function4<*, *, *, *, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    @Suppress("UNCHECKED_CAST")
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        (action as Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Any?>)(binding, value, itemInfo, hasFocus)
    }
}
