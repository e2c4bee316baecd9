/*
 * Turns a long press on an item view into a call to a stored handler, passing the binding, value
 * and ItemInfo fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import kotlin.jvm.functions.Function3

class TvShowsLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The entry's value is the handler registered for this view
        (entry.value as Function3<ViewDataBinding, Any?, ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long press, so the view does not also run its click handling
        // for the same press.
        return true
    }
}
