/*
 * Makes a click listener that calls the item action held in a map entry's value with a fixed
 * binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// The entry's value holds the item action
@Suppress("UNCHECKED_CAST")
class EpisodeEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The cast runs on each click, so a wrong entry value throws there rather than at
     * construction.
     */
    override fun onClick(v: View?) =
        (entry.value as (binding: ViewDataBinding, item: Any?, itemPresenter: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
}
