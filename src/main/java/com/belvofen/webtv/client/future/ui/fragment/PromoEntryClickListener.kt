/*
 * On click, runs the handler stored as a map entry's value with the binding, value and item info
 * given at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class PromoEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    /**
     * The entry's value must be that function type, or the cast fails.
     */
    override fun onClick(v: View) {
        // The entry's value holds the click handler
        (entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
