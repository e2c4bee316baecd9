/*
 * Reports each focus gain or loss of a view to a supplied function, together with the binding,
 * item and info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowFocusListener(
        private val function: (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The clicked view argument is dropped; only the hasFocus flag is passed on.
        function(binding, value, itemInfo, hasFocus)
    }
}
