/*
 * Treats the value of a map entry as a long-click handler and calls it with the stored binding,
 * value and item info; the view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoEntryLongClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val handler = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        handler(binding, value, itemInfo)
        // Returning true consumes the long click, so Android does not also fire a regular click on
        // release.
        return true
    }
}
