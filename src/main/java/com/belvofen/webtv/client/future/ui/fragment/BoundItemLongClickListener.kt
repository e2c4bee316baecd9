/*
 * Forwards a long click to the callback with the binding, item and ItemInfo captured at
 * construction, and always returns true so the long press counts as handled.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BoundItemLongClickListener<T : Any, VDB : ViewDataBinding>(
    private val callback: (binding: VDB, item: T, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: VDB,
    private val item: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        callback(binding, item, itemInfo)
        return true
    }
}
