/*
 * Turns a long press on a subscription item into a call of the callback with the binding, value
 * and ItemInfo captured when the listener was made.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionPresenterLongClickListener(
	private val callback: (ViewDataBinding, Any, ItemInfo) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		callback.invoke(binding, value, itemInfo)
		// True tells the view that the press is handled, so no click follows it.
		return true
	}
}
