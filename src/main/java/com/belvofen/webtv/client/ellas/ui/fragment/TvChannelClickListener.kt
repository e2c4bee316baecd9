/*
 * Adapts a three-argument item action to a click listener, replaying the binding, value and item
 * info captured at construction on every click; the clicked view is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelClickListener(private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(v: View?) = action.invoke(binding, value, itemInfo)
}
