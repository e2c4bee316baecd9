/*
 * Click listener that calls the function held as a map entry's value with the captured binding,
 * item and info; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsRowEntryClickListener(private val entry: Map.Entry<Any, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>, private val binding: ViewDataBinding, private val item: Any?, private val info: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(v: View) = entry.value.invoke(binding, item, info)
}
