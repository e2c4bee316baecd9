/*
 * Adapts a four-argument callback to a View focus listener, passing the binding, value and item
 * info captured at construction plus the new focus state, so one callback handles both gaining and
 * losing focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener
constructor(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
            private val binding: ViewDataBinding,
            private val value: Any?,
            private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
