/*
 * Runs a click handler taken from a map entry's value, passing it the binding, item value and item
 * info captured when the listener is made.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The entry is cast on every click; a value that is not a three-argument function throws here,
     * while wrong parameter types surface only inside invoke.
     */
    override fun onClick(view: View) {
        // The entry's value holds the click handler to run
        @Suppress("unchecked_cast")
        val action = entry.value as (
            @ParameterName("binding") ViewDataBinding,
            @ParameterName("value") Any?,
            @ParameterName("itemInfo") ItemPresenter.ItemInfo,
        ) -> Unit
        action.invoke(binding, value, itemInfo)
    }
}
