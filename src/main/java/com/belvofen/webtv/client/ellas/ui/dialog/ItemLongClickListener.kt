/*
 * Forwards a long press on a row or one of its child views to a callback, along with the binding,
 * item and ItemInfo captured at bind time.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Long click listener that forwards the bound item to the callback.
 */
class ItemLongClickListener(
    private val callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit,
    private val binding: DialogFutureTrackSelectionItemBinding,
    private val value: String,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        callback(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so no click is performed after it.
        return true
    }
}
