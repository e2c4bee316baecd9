/*
 * Passes each focus gain or loss on a view to the stored action with the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class BindingFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The action's result is ignored.
        action(binding, value, itemInfo, hasFocus)
    }
}
