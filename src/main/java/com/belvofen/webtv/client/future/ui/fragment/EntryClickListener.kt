/*
 * Turns a map entry whose value is a three-argument action into a click listener, running that
 * action with the binding, item value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// The entry's value holds the action to run on click.
internal class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The cast checks only that the value is a Function3, and a value of any other type throws
     * ClassCastException at click time; the entry's key is never read.
     */
    override fun onClick(view: View) {
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>)
            .invoke(binding, value, itemInfo)
    }
}
