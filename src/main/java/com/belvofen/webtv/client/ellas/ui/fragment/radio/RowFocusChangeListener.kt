/*
 * Adapts a four-argument handler to a focus listener. It forwards the binding, value and item info
 * captured at construction, plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowFocusChangeListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost, so the handler must check hasFocus
        // to tell the two apart.
        function(binding, value, itemInfo, hasFocus)
    }
}
