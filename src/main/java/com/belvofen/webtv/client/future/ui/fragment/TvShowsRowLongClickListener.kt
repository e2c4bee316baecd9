/*
 * Calls back with the binding, item and ItemInfo captured at creation whenever the view is
 * long-pressed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowLongClickListener<B : ViewDataBinding, T : Any>(
    private val callback: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    /**
     * Returns true so the long click counts as consumed.
     */
    override fun onLongClick(view: View): Boolean {
        callback(binding, value, itemInfo)
        return true
    }
}
