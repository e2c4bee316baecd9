/*
 * Long-click listener that calls a callback with the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val action: (ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Always reports the long press as handled, so Android does not also deliver a normal
        // click.
        return true
    }
}
