/*
 * Turns a map entry's callback into a long-click listener that calls it with the captured binding,
 * value and item info, like the matching click listener.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class HomeFragmentLongClickListener(
    private val entry: Map.Entry<*, ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        entry.value(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android sends no ordinary click when
        // the press is released.
        return true
    }
}
