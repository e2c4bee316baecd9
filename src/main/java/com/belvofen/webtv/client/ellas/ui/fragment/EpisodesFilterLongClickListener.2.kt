/*
 * Wraps the callback stored as a map entry's value as a long-click listener, calling it with the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesFilterLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The entry's value must be a function; if it is not, the cast throws on the long click.
     */
    override fun onLongClick(view: View?): Boolean {
        (entry.value as kotlin.Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also fire a normal click
        // when it ends.
        return true
    }
}
