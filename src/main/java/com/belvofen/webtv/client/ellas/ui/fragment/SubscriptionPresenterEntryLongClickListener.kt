/*
 * Sends a long press on a subscription item to the function held as a map entry's value, with the
 * captured binding, value and ItemInfo.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionPresenterEntryLongClickListener(
	private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemInfo) -> Unit>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		entry.value.invoke(binding, value, itemInfo)
		// Consuming the event here keeps the view from also running its click handling for the
		// same press.
		return true
	}
}
