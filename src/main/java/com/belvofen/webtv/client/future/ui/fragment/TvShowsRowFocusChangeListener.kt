/*
 * Hands the callback the binding, item and ItemInfo captured at creation, plus the new focus
 * state. The view argument itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowFocusChangeListener<B : ViewDataBinding, T : Any>(
    private val callback: (B, T, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        callback(binding, value, itemInfo, hasFocus)
    }
}
