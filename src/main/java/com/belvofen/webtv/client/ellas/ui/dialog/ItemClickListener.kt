/*
 * Forwards a click on a row or one of its child views to a callback, along with the binding, item
 * and ItemInfo captured when the row was bound.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Click listener that forwards the bound item to the callback.
 */
class ItemClickListener(
    private val callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit,
    private val binding: DialogFutureTrackSelectionItemBinding,
    private val value: String,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored, because the captured values identify the row.
     */
    override fun onClick(view: View) {
        callback(binding, value, itemInfo)
    }
}
