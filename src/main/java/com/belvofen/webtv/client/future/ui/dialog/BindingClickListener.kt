/*
 * Turns a view click into one call of the stored action with the binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class BindingClickListener(
    private val action: (ViewDataBinding, Any?, ItemInfo) -> Any?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The action's result is dropped.
        action(binding, value, itemInfo)
    }
}
