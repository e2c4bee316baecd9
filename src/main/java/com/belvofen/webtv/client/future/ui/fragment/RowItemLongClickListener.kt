/*
 * Forwards a long click on a row view to a stored callback, running it on the stored binding with
 * the stored value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowItemLongClickListener<B : ViewDataBinding, T>(
	private val callback: B.(T, ItemPresenter.ItemInfo) -> Unit,
	private val binding: B,
	private val value: T,
	private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		callback.invoke(binding, value, itemInfo)
		// Returning true tells Android the long press was consumed, so no further long-click
		// handling follows.
		return true
	}
}
