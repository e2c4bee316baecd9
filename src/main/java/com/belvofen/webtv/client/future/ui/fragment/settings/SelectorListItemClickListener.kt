/*
 * Adapts a three-argument item callback to View.OnClickListener by capturing the binding, item
 * value and item info at construction; the clicked view itself is never passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SelectorListItemClickListener<B : ViewDataBinding, T>(
    private val listener: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener.invoke(binding, value, itemInfo)
    }
}
