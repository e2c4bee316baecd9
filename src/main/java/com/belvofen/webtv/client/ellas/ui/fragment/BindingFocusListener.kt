/*
 * Wraps a handler as a focus-change listener with binding, value and item info captured up front.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingFocusListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnFocusChangeListener {

    /**
     * Runs on both gaining and losing focus; hasFocus tells them apart.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        function(
            binding,
            value,
            itemInfo,
            hasFocus
        )
    }
}
