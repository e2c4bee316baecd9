/*
 * Sends a long press to the function held as a map entry's value, along with the captured binding,
 * item value and ItemInfo.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionDetailsHeaderEntryLongClickListener(
	private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemInfo) -> Unit>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		entry.value.invoke(binding, value, itemInfo)
		// Returning true consumes the long press, so the view does not also fire a click on
		// release.
		return true
	}
}
