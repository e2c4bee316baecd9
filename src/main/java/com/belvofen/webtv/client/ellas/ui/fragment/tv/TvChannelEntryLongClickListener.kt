/*
 * Long-press version of the entry click handler: runs the function held as the map entry's value
 * with the binding, item and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A value that is not a function fails here, at long-press time, with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also fire the
        // view's ordinary click.
        return true
    }
}
