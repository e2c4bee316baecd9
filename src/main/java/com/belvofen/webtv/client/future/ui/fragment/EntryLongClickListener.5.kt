/*
 * Runs a long-click action stored as a map entry's value with the binding, value and item info
 * fixed at construction. The cast works, and fails, the same way as in EntryClickListener.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    // The entry's value holds the long-click action to run.
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        val action = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also show a context
        // menu or deliver an ordinary click when the press is released.
        return true
    }
}
