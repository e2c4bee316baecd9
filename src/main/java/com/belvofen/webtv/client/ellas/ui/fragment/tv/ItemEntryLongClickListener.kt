/*
 * On a long click, runs the callback stored as a map entry's value with the captured binding,
 * value and item info. The key is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryLongClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The entry's value holds the callback to run
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click when the touch is released.
        return true
    }
}
