/*
 * Click listener that hands a callback the binding, value and item info it captured when created;
 * the clicked view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TrackSelectionDialogClickListener<B : ViewDataBinding, T>(
    private val callback: Function3<B, T, ItemPresenter.ItemInfo, Unit>,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke(binding, value, itemInfo)
    }
}
