/*
 * Adapts a stored callback to View.OnClickListener: binding, value and item info are fixed at
 * construction, and each click forwards those three, ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppItemClickListener(
    private val onItemClick: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : android.view.View.OnClickListener {

    override fun onClick(v: View?) = onItemClick(binding, value, itemInfo)
}
