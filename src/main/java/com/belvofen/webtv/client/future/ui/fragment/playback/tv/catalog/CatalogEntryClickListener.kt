/*
 * Calls back into a function stored as a map entry's value whenever the view is clicked, passing
 * the binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogEntryClickListener<out T>(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The action is read from the entry on every click.
        @Suppress("UNCHECKED_CAST")
        val action = entry.value as Function3<ViewDataBinding, T, ItemPresenter.ItemInfo, Unit>
        action(binding, value, itemInfo)
    }
}
