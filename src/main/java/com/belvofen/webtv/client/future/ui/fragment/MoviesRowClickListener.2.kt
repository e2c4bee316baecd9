/*
 * Forwards a view click to the handler stored as a map entry's value, passing the binding, value
 * and item info fixed at construction; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The value is re-read and cast on every click, so replacing it changes the handler.
     */
    override fun onClick(v: View?) {
        // The entry's value holds the click handler for this item
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
