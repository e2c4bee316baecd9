/*
 * On each long press, runs the function stored as a map entry's value with the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class LongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        // Returns true after the call, marking the long press as consumed so no ordinary click
        // follows.
        return (entry.value as (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?) -> Unit)
            .also { it(binding, value, itemInfo) }
            .let { true }
    }
}
