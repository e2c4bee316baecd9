/*
 * Wraps a map entry whose value is an item action, so a view click or similar runs that action
 * with captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

// Runs the click handler stored as the entry's value.
class ItemEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    /**
     * The cast is checked only when a click arrives, so a non-function entry value throws
     * ClassCastException then, not when the listener is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) =
        (entry.value as ((ViewDataBinding, Any?, ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
}
