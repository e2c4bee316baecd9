/*
 * Turns a long press on a view into one call of the entry's function with the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowLongClickListener(private val entry: Map.Entry<Any, (ViewDataBinding, Any?, ItemPresenter.ItemInfo?) -> Unit>, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo?) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also fire a normal
        // click when it is released.
        return true
    }
}
