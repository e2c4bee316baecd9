/*
 * Focus listener that passes the binding, value and item info captured when it was created, plus
 * the new focus state, to a callback; the View argument is not forwarded.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TrackSelectionDialogFocusChangeListener<B : ViewDataBinding, T>(
    private val callback: Function4<B, T, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
