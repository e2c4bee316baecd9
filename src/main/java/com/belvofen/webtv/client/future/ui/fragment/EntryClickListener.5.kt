/*
 * Runs a click action stored as a map entry's value, passing it the binding, value and item info
 * captured at construction; the entry's key and the clicked view are never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    // The entry's value holds the click action to run.
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // The cast checks only that the value is a three-argument function. A value that is not
        // one throws ClassCastException on click, and wrong argument types fail only when the
        // action runs.
        val action = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }
}
