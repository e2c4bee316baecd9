/*
 * Wraps a three-argument item action as a View.OnClickListener. The binding, value and item info
 * are fixed at construction and passed unchanged on every click. The clicked view is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val action: (
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The same captured objects are passed on every click, so the listener must be rebuilt if
        // the item changes.
        action(binding, value, itemInfo)
    }
}
