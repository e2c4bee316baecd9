/*
 * Wraps a map entry's three-argument handler as a long-click listener for a list item view,
 * calling it with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class SubtitlesListItemLongClickEntry(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long press as consumed, so Android does not also perform a
        // regular click for the same press.
        return true
    }
}
