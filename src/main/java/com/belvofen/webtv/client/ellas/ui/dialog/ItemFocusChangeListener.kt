/*
 * Reports that a row gained or lost focus to a callback, along with the binding, item and ItemInfo
 * captured when the row was bound.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Focus change listener that forwards the bound item to the callback.
 */
class ItemFocusChangeListener(
    private val callback: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: DialogFutureTrackSelectionItemBinding,
    private val value: String,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * hasFocus is passed through unchanged, and the view argument is not used.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        callback(binding, value, itemInfo, hasFocus)
    }
}
