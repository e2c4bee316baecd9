/*
 * Runs, on each click, the handler held as a map entry's value, with the binding, value and item
 * info given at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
        private val entry: Map.Entry<Any, Any>,
        private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * If the entry's value is another function type, the cast throws ClassCastException here, at
     * click time rather than at construction.
     */
    override fun onClick(v: View?) {
        // The entry's value holds the click handler
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
