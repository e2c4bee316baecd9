/*
 * Runs the three-argument function stored as a map entry's value when the view is clicked, passing
 * the binding, item value and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Map

/**
 * View.OnClickListener which invokes the Function3 stored as the entry's value with the bound item.
 */
class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The cast happens on each click, so a non-function entry value fails only at that moment.
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
