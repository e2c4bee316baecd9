/*
 * Forwards a click to the callback with the binding, item and ItemInfo captured at creation, and
 * does not pass on the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowClickListener<B : ViewDataBinding, T : Any>(
    private val callback: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(binding, value, itemInfo)
    }
}
