/*
 * Click listener that calls one stored action with the binding, value and item info captured at
 * construction, so each row gets its own bound listener instance.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemClickListener<T : ViewDataBinding, V : Any>(
    private val action: (T, V, ItemPresenter.ItemInfo) -> Unit,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }
}
