/*
 * Click listener that looks up the function held as a map entry's value and calls it with the
 * binding, item value and item info it was built with.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RelatedTvShowEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If the entry's value is not a three-argument function, the cast throws
        // ClassCastException on click.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }
}
