/*
 * On each click, runs a map entry's value as an action on the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class GroupEntryClickListener(
    private val entry: Map.Entry<*, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // At runtime the cast checks only that the value is a three-argument function, not its
        // parameter types.
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((
            binding: ViewDataBinding,
            value: Any,
            itemInfo: ItemPresenter.ItemInfo
        ) -> Unit)
                ).invoke(binding, value, itemInfo)
    }
}
