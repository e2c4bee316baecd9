/*
 * Wraps an item action as a long-click listener, passing the binding, value and item info captured
 * at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeLongClickListener(
    private val action: (binding: ViewDataBinding, item: Any?, itemPresenter: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Always consumes the long click, so no ordinary click follows it.
        return true
    }
}
