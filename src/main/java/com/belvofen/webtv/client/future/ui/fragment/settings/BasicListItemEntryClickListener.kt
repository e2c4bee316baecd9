/*
 * Runs a click action that is stored as the value of a map entry, passing it the binding, value
 * and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The entry's value holds the click action
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action.invoke(binding, value, itemInfo)
    }
}
