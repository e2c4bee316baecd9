/*
 * Turns a long press into a call of the callback with the binding, item value and ItemInfo
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionDetailsHeaderLongClickListener(
	private val callback: (ViewDataBinding, Any, ItemInfo) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		callback.invoke(binding, value, itemInfo)
		// True marks the press as handled, so no ordinary click follows it.
		return true
	}
}
