/*
 * Turns a stored three-argument callback into a click listener that passes on the binding, item
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsRowClickListener(private val block: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val item: Any?, private val info: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(v: View) = block.invoke(binding, item, info)
}
