/*
 * Turns a long press on a row view into a call to the function held as a map entry's value, with
 * the binding, value and item info captured when the listener was made.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit))
            .invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not go on to treat it
        // as a click or show a context menu.
        return true
    }
}
