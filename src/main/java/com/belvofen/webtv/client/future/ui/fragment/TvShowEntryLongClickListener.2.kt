/*
 * Runs, on long click, the handler stored as a map entry's value, passing it the binding, item
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The entry's value holds the long-click handler to run
        @Suppress("unchecked_cast")
        val action = entry.value as (
            @ParameterName("binding") ViewDataBinding,
            @ParameterName("value") Any?,
            @ParameterName("itemInfo") ItemPresenter.ItemInfo,
        ) -> Unit
        action.invoke(binding, value, itemInfo)
        // Returning true marks the long press consumed, so the view does not also fire its
        // ordinary click when the finger lifts.
        return true
    }
}
