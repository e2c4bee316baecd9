/*
 * Click listener that runs a map entry's value as an item callback with the captured binding,
 * value and ItemInfo; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryClickListener(private val entry: Map.Entry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {
    /**
     * entry.value must be a function object, or the cast throws ClassCastException when the click
     * happens.
     */
    override fun onClick(view: View) {
        ((entry.value) as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
