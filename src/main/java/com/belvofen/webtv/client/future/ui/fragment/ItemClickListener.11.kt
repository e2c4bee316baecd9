/*
 * Turns a three-argument handler into a click listener. The binding, value and item info are fixed
 * when the listener is built and are passed unchanged to the handler on every click, whichever
 * view was clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val handler: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) = handler(binding, value, itemInfo)

}
