/*
 * Turns a map entry whose value is a handler into a click listener, so handlers stored in a map
 * can be attached per item with captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {

    // The entry's value holds the click handler to run
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
    }
}
