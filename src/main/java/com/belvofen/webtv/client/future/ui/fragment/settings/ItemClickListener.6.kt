/*
 * Wraps a map entry whose value is a three-argument function as a click listener, calling it with
 * the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {

    /**
     * The cast only checks that the value is a Function3, so any other value fails with
     * ClassCastException when clicked.
     */
    override fun onClick(view: View) {
        // The entry's value is the click handler registered for this item
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>)
            .invoke(binding, value, itemInfo)
    }
}
