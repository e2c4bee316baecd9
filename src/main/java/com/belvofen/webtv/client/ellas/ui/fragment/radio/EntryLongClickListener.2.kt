/*
 * Runs the function held as a map entry's value on each long press, with the binding, value and
 * item info fixed at construction; the entry's string key goes unused.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener<B: ViewDataBinding>(
    private val entry: Map.Entry<String, (B, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: B,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // True reports the long press as consumed, so no ordinary click follows it.
        return true
    }
}
