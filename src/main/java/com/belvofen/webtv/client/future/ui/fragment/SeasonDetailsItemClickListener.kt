/*
 * Turns a map entry whose value is a callback into a click listener that calls it with the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonDetailsItemClickListener(
    private val entry: MutableMap.MutableEntry<out Any, out Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
): View.OnClickListener {

    override fun onClick(view: View?){
        @Suppress("UNCHECKED_CAST")
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).also {
            it(binding,value,itemInfo)
        }
    }
}
