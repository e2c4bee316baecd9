/*
 * Long-press counterpart of AppItemClickListener, forwarding the same fixed binding, value and
 * item info to the callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppItemLongClickListener(
    private val onItemClick: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : android.view.View.OnLongClickListener {

    /**
     * Returning true marks the long press as consumed.
     */
    override fun onLongClick(v: View?) = true.also { onItemClick(binding, value, itemInfo) }
}
