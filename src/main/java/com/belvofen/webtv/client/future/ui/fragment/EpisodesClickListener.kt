/*
 * Calls a click handler kept as a map entry's value, passing it the binding, value and item info
 * that were captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesClickListener(
    val entry: Map.Entry<*,*>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The entry's value must be a three-argument function; this is only checked by the cast when a
     * click arrives, which then fails.
     */
    override fun onClick(v: View?) {
        // The entry's value holds the click handler for this item
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
