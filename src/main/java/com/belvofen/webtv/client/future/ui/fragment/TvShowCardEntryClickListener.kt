/*
 * Click listener whose callback is stored as the value of a map entry; each click casts that value
 * to the three-argument function and calls it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowCardEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
