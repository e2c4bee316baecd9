/*
 * Runs the function held as a map entry's value on each click, passing the binding, value and item
 * info fixed at construction; the entry's key is not read here.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener<B: ViewDataBinding>(
    private val entry: Map.Entry<String, (B, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: B,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        entry.value(binding, value, itemInfo)
    }
}
