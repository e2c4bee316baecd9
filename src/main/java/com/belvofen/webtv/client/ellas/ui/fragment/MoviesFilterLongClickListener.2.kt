/*
 * Long-press version of the click listener: each long press casts the entry's value to a function
 * of binding, value and item info, then calls it with the arguments given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesFilterLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit))(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also deliver an
        // ordinary click.
        return true
    }
}
