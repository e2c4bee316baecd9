/*
 * Turns a click into a call to a handler held in a map entry's value, passing along the binding,
 * value and item info captured when the listener was made.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(private val entry: MutableMap.MutableEntry<*, *>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The entry's value holds the handler to run for this item
        entry.value.run {
            // The value must be a three-argument function: only its arity is checked at runtime,
            // so a non-function value throws ClassCastException on click.
            this as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        }.invoke(binding, value, itemInfo)
    }
}
