/*
 * Click listener that, on a click, casts its map entry's value to a three-argument callback and
 * calls it with the binding, value and item info it was created with.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemViewClickListener(
    private val entry: MutableMap.MutableEntry<out Any, out Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(
                binding,
                value,
                itemInfo
            )
    }
}
