/*
 * Click listener whose handler is the value of a map entry. The entry's key is never read, so the
 * entry only carries the callback that receives the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The cast is checked only when a click arrives, so an entry whose value is not a
     * three-argument function fails here rather than at construction.
     */
    override fun onClick(view: View) {
        // The entry's value holds the click handler registered for this view
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(
            binding,
            value,
            itemInfo
        )
    }
}
