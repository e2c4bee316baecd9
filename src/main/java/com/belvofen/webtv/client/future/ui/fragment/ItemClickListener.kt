/*
 * Turns a click on a view into a call of the given action with the binding, bound value and item
 * info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val action: ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit),
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(binding, value, itemInfo)
    }
}
