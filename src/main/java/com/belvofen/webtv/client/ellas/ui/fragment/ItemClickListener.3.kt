/*
 * Turns a click on an item view into a call of the handler stored as a map entry's value. It
 * passes along the binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(private val listener: Map.Entry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The entry's value holds the click handler registered for this item
        val action = listener.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        // The cast is checked only when a click arrives, so an entry value that is not such a
        // function fails at that point.
        action(binding, value, itemInfo)
    }
}
