/*
 * Clicks run the action stored as a map entry's value, passing it the binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchFragmentTvShowEntryClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The entry is cast on each click, so a value that is not a matching function fails only
        // then, not when the listener is built.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value
                as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }
}
