/*
 * Sends a long click to the stored action with the binding, value and item info fixed at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class BindingLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemInfo) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // True consumes the long click, so no plain click follows.
        return true
    }
}
