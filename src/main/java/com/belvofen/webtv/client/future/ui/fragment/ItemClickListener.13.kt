/*
 * Forwards a view click to a stored action, passing the binding, value and item info captured at
 * construction; the clicked view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemClickListener<B : ViewDataBinding, T>(
    private val action: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) = action.invoke(binding, value, itemInfo)
}
