/*
 * Long-click listener that hands its captured binding, value and item info to a callback and
 * returns true, marking the long press as consumed so no ordinary click follows.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TrackSelectionDialogLongClickListener<B : ViewDataBinding, T>(
    private val callback: Function3<B, T, ItemPresenter.ItemInfo, Unit>,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        callback.invoke(binding, value, itemInfo)
        return true
    }
}
