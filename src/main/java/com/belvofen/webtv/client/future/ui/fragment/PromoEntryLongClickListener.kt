/*
 * On long click, runs the handler stored as a map entry's value with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class PromoEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // The entry's value holds the long-click handler
        (entry.value as (ViewDataBinding, Any?, ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so no regular click fires on release.
        return true
    }
}
