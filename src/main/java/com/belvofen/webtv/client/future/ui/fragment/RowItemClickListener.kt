/*
 * Forwards a click on a row view to a stored callback, running it on the stored binding with the
 * stored value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowItemClickListener<B : ViewDataBinding, T>(
	private val callback: B.(T, ItemPresenter.ItemInfo) -> Unit,
	private val binding: B,
	private val value: T,
	private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
	override fun onClick(view: View) {
		// The callback runs with the binding as its receiver.
		callback.invoke(binding, value, itemInfo)
	}
}
