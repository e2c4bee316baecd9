/*
 * Wraps a callback with a binding, its item and the item's ItemInfo, so a long press on a view
 * runs the callback with those values.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener<B : ViewDataBinding, T : Any>(
    private val function: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Runs the callback, then returns true in every case, so each long press counts as handled.
     */
    override fun onLongClick(v: View?): Boolean =
        function(binding, value, itemInfo)
            .let { true }
}
