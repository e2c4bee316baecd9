/*
 * Forwards focus changes to a four-argument handler, adding the new focus state to the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowFocusChangeListener(
    private val action: (
        @ParameterName("binding") ViewDataBinding,
        @ParameterName("value") Any?,
        @ParameterName("itemInfo") ItemPresenter.ItemInfo,
        @ParameterName("hasFocus") Boolean,
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The handler runs both when the view gains focus and when it loses it, so it must check
        // hasFocus itself.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
