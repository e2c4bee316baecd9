/*
 * Dispatches a click to a callback stored as the value of a map entry, passing the binding, bound
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class TvShowEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The entry's value is read and cast on every click, so a value set on the entry after
     * construction is the one invoked, and a non-callback value fails only when clicked.
     */
    override fun onClick(view: View) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
    }
}
