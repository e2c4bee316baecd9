/*
 * Treats the value of a map entry as a click handler and calls it with the stored binding, value
 * and item info; the clicked view is not passed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoEntryClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The cast is made on each click, so a mismatched entry value fails only when clicked.
        val handler = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        handler(binding, value, itemInfo)
    }
}
