/*
 * Wraps a three-argument callback as a View.OnClickListener, fixing the binding, value and item
 * info at construction so every click passes those same arguments and ignores the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener<B: ViewDataBinding>(
    private val action: (B, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        action(binding, value, itemInfo)
    }
}
