/*
 * Forwards a long press to a shared callback, passing the binding, item and item info stored at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SwitchListItemLongClickListener(
    val listener: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        listener(binding, value, itemInfo)
        // Always reports the long press as handled, so the view performs no click after it.
        return true
    }
}
