/*
 * Adapts a three-argument callback to View.OnClickListener: each click passes the stored binding,
 * value and item info, and ignores which view was clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonsRowClickListener(private val listener: (Any, Any, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val value: Any, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.invoke(this.binding, this.value, this.itemInfo)
    }
}
